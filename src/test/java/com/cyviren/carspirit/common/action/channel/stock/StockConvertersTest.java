/*
 * Runs fixed text replies through StockInfoClient's two Retrofit converters and checks the lists
 * they build. convert wraps each body as a text/plain TypedByteArray and passes a Gson TypeToken
 * type naming the element class. The quote converter reads one record per line. The suggestion
 * converter splits one quoted string on semicolons.
 */
package com.cyviren.carspirit.common.action.channel.stock;

import static org.junit.Assert.*;

import com.cyviren.carspirit.common.action.channel.stock.StockInfoClient.StockInfo;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoClient.StockSuggestionInfo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;

/** The two text converters of StockInfoClient: quote lines and digit suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StockConvertersTest {
    /**
     * The anonymous TypeToken subclass keeps the List element type at runtime, which a plain class
     * literal cannot carry.
     */
    static final Type QUOTES = new TypeToken<List<StockInfo>>() {}.getType();
    static final Type SUGGESTIONS = new TypeToken<List<StockSuggestionInfo>>() {}.getType();

    @SuppressWarnings("unchecked")
    static <T> T convert(Converter c, String body, Type type) throws ConversionException {
        // getBytes() encodes with the platform default charset, so the non-ASCII names reach the
        // converter in that encoding; the unchecked cast lets each caller assign the result to its
        // own list type.
        return (T) c.fromBody(new TypedByteArray("text/plain", body.getBytes()), type);
    }

    @Test
    public void quotesGiveChangeAndPercentageRoundedFromPreviousClose() throws Exception {
        // The code is the part of the variable name after hq_str_. The third field is the previous
        // close and the fourth the price: 12.50 - 12.34 = 0.16, and 0.16 / 12.34 * 100 = 1.2966,
        // rounded to 1.3.
        List<StockInfo> list = convert(new StockInfoClient.StockInfoConverter(),
                "var hq_str_sz000001=\"平安银行,12.40,12.34,12.50,12.6,12.3\";\nvar hq_str_sh000001=\"上证指数,3000,3080.20,3001.95\";", QUOTES);
        assertEquals(2, list.size());
        assertEquals("sz000001", list.get(0).code);
        assertEquals("平安银行", list.get(0).name);
        assertEquals(12.50, list.get(0).price, 0);
        assertEquals(0.16, list.get(0).change, 0);
        assertEquals(1.3, list.get(0).percentage, 0);
        // Second record: 3001.95 - 3080.20 = -78.25, and -78.25 / 3080.20 * 100 = -2.5404, rounded
        // to -2.54.
        assertEquals(-78.25, list.get(1).change, 0);
        assertEquals(-2.54, list.get(1).percentage, 0);
    }

    @Test
    public void aReplyEndingInANewlineParsesButAShortRecordFailsTheWholeReply() throws Exception {
        List<StockInfo> list = convert(new StockInfoClient.StockInfoConverter(),
                "var hq_str_sh000001=\"上证指数,3000,3080.20,3001.95\";\n", QUOTES);
        assertEquals(1, list.size());
        try {
            // A record with only name and one number has no price, and the whole reply fails with
            // ConversionException rather than giving a partial list.
            convert(new StockInfoClient.StockInfoConverter(), "var hq_str_sh000001=\"上证指数,3000\";", QUOTES);
            fail();
        } catch (ConversionException expected) {
        }
    }

    @Test
    public void suggestionsKeepOnlyType11AndAnEmptyReplyGivesNone() throws Exception {
        // Only the first entry has 11 in its second field, so the type-12 entry is dropped; code
        // is the fourth field and name the fifth.
        List<StockSuggestionInfo> list = convert(new StockInfoClient.StockConverter(),
                "var suggestvalue=\"600000,11,600000,sh600000,浦发银行;900901,12,900901,sh900901,云赛B股\";", SUGGESTIONS);
        assertEquals(1, list.size());
        assertEquals("sh600000", list.get(0).code);
        assertEquals("600000", list.get(0).displayCode);
        assertEquals("浦发银行", list.get(0).name);
        assertEquals(11, list.get(0).type);
        // An empty suggestvalue gives an empty list, not null and not an exception.
        assertTrue(((List<?>) convert(new StockInfoClient.StockConverter(), "var suggestvalue=\"\";", SUGGESTIONS)).isEmpty());
    }
}
