/*
 * Plain holder that a JSON converter fills from the settings answer. It has only getters, so the
 * fields are set by the converter and never by app code, and any key missing from the answer
 * leaves its field null. The outer object matters only as the wrapper around Data.
 */
package com.jaldanix.tunesapp.api.modelclass;

/**
 * The server's settings: {"data": {"ab1", "ai1", "an1", "fb1", "fi1", "fn1", "gameid", "qid"}}.
 * ab/ai/an are the AdMob banner, interstitial and native ids, fb/fi/fn the Facebook ones, and
 * gameid and qid the URLs of the games page and the quiz page.
 */
public class apiData {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The field names are the JSON keys themselves, as no annotation renames them.
         */
        private String ab1, ai1, an1, fb1, fi1, fn1, gameid, qid;

        public String getAb1() {
            return ab1;
        }

        public String getAi1() {
            return ai1;
        }

        public String getAn1() {
            return an1;
        }

        public String getFb1() {
            return fb1;
        }

        public String getFi1() {
            return fi1;
        }

        public String getFn1() {
            return fn1;
        }

        public String getGameid() {
            return gameid;
        }

        public String getQid() {
            return qid;
        }
    }
}
