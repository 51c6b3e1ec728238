package com.cyviren.vdrivo.action.voicedial;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.SpokenResultList;
import com.cyviren.vdrivo.datasearch.VoiceResultController;
import com.cyviren.vdrivo.datasearch.VoiceSearch;

import java.util.ArrayList;

/**
 * Contact dialing operation.
 *
 */
public class VoiceDialDialog extends VoiceResultController {

  /**
   * Creates a new instance.
   *
   * @param search  contact search implementation
   * @param results contact search results
   * @param cursor  search dialog selection
   * @param tts     to speak search results
   */
  public VoiceDialDialog(VoiceSearch search, SpokenResultList results,
      ResultCursor cursor, TTS tts) {
    super(search, results, cursor, tts);
  }

  /* (non-Javadoc)
   * @see com.cyviren.vdrivo.datasearch.VoiceResultController#updateResults(java.util.ArrayList)
   */
  @Override
  protected void updateResults(ArrayList<SearchItem> results) {
    super.updateResults(results);

    // After the base update, a confident top contact is preselected without being spoken; other
    // item types are left alone.
    if (!results.isEmpty() && results.get(0) instanceof ContactResult) {
      ContactResult item = (ContactResult) results.get(0);
      if (item.isConfident()) {
        cursor.selectSilently(0);
      }
    }
  }
  
  /* (non-Javadoc)
   * @see com.cyviren.vdrivo.datasearch.VoiceResultController#handleKey(int)
   */
  @Override
  public boolean handleKey(int key) {
    switch (key) {
    case 1001:
      cursor.previous();
      break;
    case 1002:
      cursor.next();
      break;
    // 1005 and 1007 both choose the current item.
    case 1005:
    case 1007:
      cursor.confirm();
      break;
    }

    // Always reports the key as unhandled, even after moving or choosing.
    return false;
  }
}
