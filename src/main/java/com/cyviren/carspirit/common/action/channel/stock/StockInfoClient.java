/*
 * Each request builds a new RestAdapter whose endpoint is the "stock.api.url" system property when
 * it is set, or the built-in address otherwise, paired with the converter for that reply. Calls
 * return at once, and the answer arrives later through Retrofit's Callback, which hands it to
 * whichever listener is set at that moment. Quote replies are split on ';' into stocks, and each
 * stock's code is taken by regex and its fields by splitting the quoted part on ','. Suggestion
 * replies take the text between the outer quotes, split it on ';' and then ',', and keep only
 * entries of type 11.
 */
package com.cyviren.carspirit.common.action.channel.stock;

import com.google.gson.Gson;
import com.cyviren.utils.VLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.mime.TypedOutput;

/**
 * Asks the stock server for quotes (getStockInfo) and code suggestions (getStockInfoSuggestion);
 * each answer goes to the one listener set for its kind. The converters below turn the text
 * replies into an array string of name/value objects, which is passed with the requested type to
 * Gson. Any failure becomes a ConversionException.
 */
class StockInfoClient {

    /**
     * Used as the endpoint when the system property is absent.
     */
    private static final String API_URL = "http://stock.example:8000/stock";

    /**
     * Filled by Gson from the objects StockInfoConverter builds; change and percentage are already
     * rounded to two decimals.
     */
    public static class StockInfo {
        public String name;
        public String code;
        public double price;
        public double change;
        public double percentage;
    }

    /**
     * Filled from fields 0 (displayCode), 1 (type), 3 (code) and 4 (name) of one suggestion entry.
     */
    public static class StockSuggestionInfo {
        public String name;
        public String displayCode;
        public String code;
        public int type;
    }

    public static interface StockInfoUpdatedListener {
        void onStockInfoUpdated(List<StockInfo> infoList);
    }

    public static interface StockSuggestionUpdatedListener {
        void onStockInfoSuggestionUpdated(List<StockSuggestionInfo> infoList);
        void onStockSuggestionInfoGettingError();
    }

    /**
     * Retrofit turns these methods into GET requests carrying the query parameters "list" and
     * "key". Each answer goes to the Callback.
     */
    static interface StockInfoProvider {
        @GET("/quotes")
        void getStockInfo(@Query("list") String codes, Callback<List<StockInfo>> result);

        @GET("/suggest")
        void getStockInfoSuggestion(@Query("key") String key, Callback<List<StockSuggestionInfo>> result);
    }

    /**
     * Read when each answer arrives, so an answer after the listener is cleared goes nowhere.
     */
    StockInfoUpdatedListener mStockInfoUpdatedListener = null;
    StockSuggestionUpdatedListener mStockSuggestionListener = null;

    public void setStockInfoUpdatedListener(StockInfoUpdatedListener listener) {
        mStockInfoUpdatedListener = listener;
    }

    public void setStockSuggestionListener(StockSuggestionUpdatedListener listener) {
        mStockSuggestionListener = listener;
    }

    /**
     * Quotes of the comma-joined codes, e.g. "sh000001,sz399001". A failed request gets no answer.
     */
    public void getStockInfo(String codes) {
        // The property is read on every call, so a changed endpoint takes effect from the next
        // request.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("stock.api.url", API_URL))
                .setConverter(new StockInfoConverter()).build();
        restAdapter.create(StockInfoProvider.class).getStockInfo(codes, new Callback<List<StockInfo>>() {
            @Override
            public void failure(RetrofitError error) {
                // A failed quote request is only logged and no listener is called, so the screen
                // keeps its previous list.
                VLog.error("StockInfoClient", "get stock info: " + error);
            }

            @Override
            public void success(List<StockInfo> result, Response response) {
                if (mStockInfoUpdatedListener != null)
                    mStockInfoUpdatedListener.onStockInfoUpdated(result);
            }
        });
    }

    public void getStockInfoSuggestion(String key) {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(System.getProperty("stock.api.url", API_URL))
                .setConverter(new StockConverter()).build();
        restAdapter.create(StockInfoProvider.class).getStockInfoSuggestion(key, new Callback<List<StockSuggestionInfo>>() {
            @Override
            public void failure(RetrofitError error) {
                // Unlike quotes, a failed suggestion request reaches the listener through its
                // error method.
                if (mStockSuggestionListener != null)
                    mStockSuggestionListener.onStockSuggestionInfoGettingError();
            }

            @Override
            public void success(List<StockSuggestionInfo> result, Response response) {
                if (mStockSuggestionListener != null)
                    mStockSuggestionListener.onStockInfoSuggestionUpdated(result);
            }
        });
    }

    /**
     * Reads the whole stream as UTF-8 text.
     */
    static String fromStream(InputStream in) throws IOException {
        // The whole body is buffered as bytes and decoded once at the end, so a multi-byte UTF-8
        // character split across two reads stays intact.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    static class StockConverter implements Converter {
        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {

            try {

                // Result
                String result = "";

                // Read stream
                InputStream stream = body.in();
                String content = fromStream(stream);
                stream.close();

                // Get only the content we need
                content = content.substring(content.indexOf('"') + 1, content.lastIndexOf('"'));


                // Network response
                String[] autoCompleteInfoStringArray = content.isEmpty() ? new String[0] : content.split(";");

                List<StockSuggestionInfo> stockTempList = new ArrayList<StockSuggestionInfo>();
                for (int loop = 0; loop < autoCompleteInfoStringArray.length; loop++) {

                    String[] stockInfoDetail = autoCompleteInfoStringArray[loop].split(",");
                    // Only entries whose second field equals 11 are kept. A non-numeric second
                    // field, or an entry with fewer than five fields, throws and fails the whole
                    // reply.
                    if (Integer.valueOf(stockInfoDetail[1]) == 11) {

                        StockSuggestionInfo stockSuggestionInfo = new StockSuggestionInfo();
                        stockSuggestionInfo.name = stockInfoDetail[4];
                        stockSuggestionInfo.displayCode = stockInfoDetail[0];
                        stockSuggestionInfo.code = stockInfoDetail[3];
                        stockSuggestionInfo.type = Integer.valueOf(stockInfoDetail[1]);

                        stockTempList.add(stockSuggestionInfo);
                    }
                }


                // Start
                result = "[";

                // Convert each stock info in stockTempList to Json
                for (int loop = 0; loop < stockTempList.size(); ++loop) {
                    StockSuggestionInfo stockInfo = stockTempList.get(loop);
                    result = result + "{";
                    // Keys are unquoted, and displayCode and code are inserted as raw text. Only
                    // the name goes through Gson.toJson, so quotes or commas in it are escaped.
                    // Gson's fromJson reads such unquoted tokens leniently.
                    result = result + "name: " + new Gson().toJson(stockInfo.name) + ",";
                    result = result + "displayCode: " + stockInfo.displayCode + ",";
                    result = result + "code: " + stockInfo.code + ",";
                    result = result + "type: " + stockInfo.type;
                    result = result + "}";
                    // Commas go between objects but not after the last one, so three entries give
                    // [{..},{..},{..}].
                    if (loop < (stockTempList.size() - 1)) {
                        result = result + ",";
                    }
                }

                // End
                result = result + "]";

                // Convert Json to type
                VLog.debug("TEST", "result: " + result);
                // type is the Callback's element type, here List<StockSuggestionInfo>.
                return new Gson().fromJson(result, type);

            } catch (Exception e) {
                // Retrofit reports a ConversionException through the callback's failure method.
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            return null;
        }
    }

    static class StockInfoConverter implements Converter {

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {

            try {

                String result = "";

                // Read stream
                InputStream stream = body.in();
                String content = fromStream(stream);
                stream.close();

                // String splitter
                String stockInfoSplitter = ";";
                String stockInfoDetailSplitter = ",";


                // Get stock info array
                String[] stockInfoArray = content.trim().split(stockInfoSplitter);

                // Start
                result = "[";

                // Convert each stock info in stockInfoArray to Json string
                for (int loop = 0; loop < stockInfoArray.length; ++loop) {
                    String stockInfoString = stockInfoArray[loop];

                    // Get stock code
                    String code = "";
                    // Captures the letters and digits between the "var hq_str_" prefix and "=";
                    // code stays empty when there is no match.
                    String searchPattern = "var hq_str_([[A-z][0-9]]+)=";
                    Pattern p = Pattern.compile(searchPattern);
                    Matcher m = p.matcher(stockInfoString);
                    if (m.find()) {
                        code = m.group(1);
                    }

                    // Get stock info detail array
                    String[] stockInfoDetailArray = stockInfoString.substring(stockInfoString.indexOf('"') + 1, stockInfoString.lastIndexOf('"')).split(stockInfoDetailSplitter);

                    // Change is field 3 minus field 2, rounded to cents. For example, 10.257 -
                    // 10.00 = 0.257, then round(25.7) = 26, giving 0.26.
                    double change = Double.valueOf(stockInfoDetailArray[3]) - Double.valueOf(stockInfoDetailArray[2]);
                    change = (double) Math.round(change * 100) / 100; // 2 decimal places

                    // Uses the already rounded change. Continuing the example, 0.26 * 100 / 10.00
                    // = 2.6, then round(260) / 100 = 2.6.
                    double percentage = change * 100 / Double.valueOf(stockInfoDetailArray[2]);
                    percentage = (double) Math.round(percentage * 100) / 100; // 2 decimal places

                    result = result + "{";
                    result = result + "name: " + new Gson().toJson(stockInfoDetailArray[0]) + ",";
                    result = result + "code: " + code + ",";
                    // The price is copied as the raw text of field 3, not as the parsed number.
                    result = result + "price: " + stockInfoDetailArray[3] + ",";
                    result = result + "change: " + String.valueOf(change) + ",";
                    result = result + "percentage: " + String.valueOf(percentage);
                    result = result + "}";
                    if (loop < (stockInfoArray.length - 1)) {
                        result = result + ",";
                    }
                }

                // End
                result = result + "]";

                // Convert Json to type
                VLog.debug("TEST", "result: " + result);
                // Retrofit passes the resulting List<StockInfo> to success, which forwards it to
                // the update listener.
                return new Gson().fromJson(result, type);

            } catch (Exception e) {
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            return null;
        }

    }
}
