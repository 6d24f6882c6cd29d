/*
 * Gson sets the fields by reflection from the JSON keys, so the field names must match them
 * exactly; a missing key leaves null.
 */
package com.sl.carrecord.bean;

/**
 * The plate OCR answer: {"words_result":{"number":"..."}}.
 */
public class CarNumberBean {

    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {

        private String number;

        public String getNumber() {
            return number;
        }
    }
}
