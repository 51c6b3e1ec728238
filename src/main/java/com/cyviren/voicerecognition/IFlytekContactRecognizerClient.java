/*
 * Sets up the recognizer inherited from IFlytekRecognizerClient with an ABNF grammar named call,
 * whose single slot <contact> is then filled with the words that contain Chinese characters. The
 * grammar build and the lexicon update each return a code. Only when both are 0 are the voice
 * activity and local grammar parameters set and the superclass's initRecognizer called; otherwise
 * the init listener gets false. The two listeners only log the outcomes they receive.
 */
package com.cyviren.voicerecognition;

import com.iflytek.speech.GrammarListener;
import com.iflytek.speech.LexiconListener;
import com.cyviren.utils.StringUtil;
import com.cyviren.utils.VLog;

import java.util.HashSet;

public class IFlytekContactRecognizerClient extends IFlytekRecognizerClient
{
    private GrammarListener grammarListener = new GrammarListener.Stub()
    {
        @Override
        public void onBuildFinish(String grammarId, int errorCode)
        {
            if (errorCode == 0)
            {
                VLog.warn("IFlytekAbnfRecognizerClient", "Build grammar success");
            } else
            {
                VLog.warn("IFlytekAbnfRecognizerClient", "Build grammar failed!");
            }
        }
    };

    private LexiconListener lexiconListener = new LexiconListener.Stub()
    {
        @Override
        public void onLexiconUpdated(String s, int errorCode)
        {
            if (errorCode != 0)
            {
                VLog.warn("IFlytekAbnfRecognizerClient", "updateLexicon failed!");
            }
        }
    };

    public IFlytekContactRecognizerClient(HashSet<String> contactNames)
    {
        super(contactNames);
    }

    @Override
    protected final void initRecognizer(IInitListener iInitListener, int cacheMode) {

        this.iflytekRecognizer.setParameter("grammar_encoding", "utf-8");
        this.iflytekRecognizer.setParameter("engine_type", "local");

        // The grammar gives <contact> the single entry good; the contact names are supplied
        // separately to the same slot through updateLexicon.
        int ret = this.iflytekRecognizer.buildGrammar("abnf",
                "#BNF+IAT 1.0 UTF-8;\n" + "!grammar call;\n" + "!slot <contact>;\n" + "!start <contact>;\n"
                        + "<contact>:good;", grammarListener);

        if (ret == 0) {
            this.iflytekRecognizer.setParameter("grammar_list", "call");
            StringBuilder contacts = new StringBuilder();
            // Names are joined one per line, so two names A and B give "A\nB\n". Words without
            // Chinese characters are skipped, and words must be non-null here.
            for (String contact : words) {
                if (StringUtil.hasChinese(contact))
                    contacts.append(contact).append("\n");
            }

            ret = this.iflytekRecognizer.updateLexicon("<contact>", contacts.toString(), this.lexiconListener);
            // On failure, super.initRecognizer is not called and a failed init is reported.
            if (ret != 0) {
                VLog.warn("IFlytekAbnfRecognizerClient", "updateLexicon failed");
                if (iInitListener != null) {
                    iInitListener.onInitComplete(this, false);
                }
                return;
            }

            // These go through this client's setParameter and are set only after both grammar
            // steps returned 0, before the superclass init runs.
            setParameter("vad_bos", "4000");
            setParameter("vad_eos", "700");
            setParameter("params", "local_grammar=call,mixed_threshold=40,audio_source=-1");

            super.initRecognizer(iInitListener, cacheMode);
        } else {
            VLog.warn("IFlytekAbnfRecognizerClient", "Init grammar failed");
            if (iInitListener != null) {
                iInitListener.onInitComplete(this, false);
            }
        }
    }
}
