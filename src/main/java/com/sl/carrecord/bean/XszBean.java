/*
 * Gson maps fields by name, so the Chinese field name must equal the JSON key exactly; renaming it
 * without @SerializedName would leave it null. Only this one key of words_result is read.
 */
package com.sl.carrecord.bean;

/**
 * The driving licence OCR answer: {"words_result":{"车辆识别代号":{"words":"..."}, ...}}.
 */
public class XszBean {

    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {

        private WordsBean 车辆识别代号;

        public WordsBean get车辆识别代号() {
            return 车辆识别代号;
        }
    }

    public static class WordsBean {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
