/*
 * Holds three groups of reward rules read from JSON, stored under first_recharge, invited and
 * total_bet, where each group has a message and a list of numeric tiers. The classes form a tree
 * of Serializable beans. Every class in the tree repeats the same four static parsers: one reads a
 * JSON object, one reads a JSON array, and a keyed variant of each first opens the outer text with
 * org.json and then passes the value under the key to Gson. Each call builds its own Gson, so the
 * parsers share no state and can be called in any order. On an org.json failure the keyed object
 * parsers return null and the keyed list parsers return an empty list.
 */
package com.allelio.gosport.bean.recommend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the tree. A group stays null when its key is absent from the parsed JSON, because Gson
 * leaves fields without a matching key unset.
 */
public class RecommendFriendBean implements Serializable {

    /**
     * Gson's reflective mapping uses these snake_case field names as the JSON keys, so renaming a
     * field stops that group from being read.
     */
    private FirstRechargeBean first_recharge;
    private InvitedBean invited;
    private TotalBetBean total_bet;

    /**
     * Parses a whole JSON object. Null input gives null, and a Gson JsonSyntaxException from
     * malformed text is not caught here, so it reaches the caller.
     */
    public static RecommendFriendBean objectFromData(String str) {

        return new Gson().fromJson(str, RecommendFriendBean.class);
    }

    /**
     * Looks up key in the outer JSON and parses the string found there as the bean. For example,
     * with key "rules" and no "rules" entry, getString throws JSONException, the stack trace is
     * printed and null is returned. A JsonSyntaxException from Gson is still passed up.
     */
    public static RecommendFriendBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), RecommendFriendBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses a JSON array into a list of beans. Null input gives null here, not an empty list.
     */
    public static List<RecommendFriendBean> arrayRecommendFriendBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument past erasure, so Gson builds
        // RecommendFriendBean elements instead of its default map objects.
        Type listType = new TypeToken<ArrayList<RecommendFriendBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Does the same key lookup as the keyed object parser. On this path a JSONException yields a
     * new empty list, so callers can iterate without a null check, while Gson errors still
     * propagate.
     */
    public static List<RecommendFriendBean> arrayRecommendFriendBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<RecommendFriendBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            // The raw ArrayList is returned unchecked as List<RecommendFriendBean>. It is empty,
            // so no element of the wrong type can reach the caller.
            return new ArrayList();
        }
    }


    public FirstRechargeBean getFirst_recharge() {
        return first_recharge;
    }

    public void setFirst_recharge(FirstRechargeBean first_recharge) {
        this.first_recharge = first_recharge;
    }

    public InvitedBean getInvited() {
        return invited;
    }

    public void setInvited(InvitedBean invited) {
        this.invited = invited;
    }

    public TotalBetBean getTotal_bet() {
        return total_bet;
    }

    public void setTotal_bet(TotalBetBean total_bet) {
        this.total_bet = total_bet;
    }

    /**
     * Total-bet group, a message plus tiers of RuleListBeanXX. Its four parsers behave exactly
     * like the root's, with this class as the target type.
     */
    public static class TotalBetBean implements Serializable {

        private String msg;
        /**
         * Null, not empty, when the JSON has no rule_list key. Callers must check before
         * iterating.
         */
        private List<RuleListBeanXX> rule_list;

        public static TotalBetBean objectFromData(String str) {

            return new Gson().fromJson(str, TotalBetBean.class);
        }

        public static TotalBetBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), TotalBetBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<TotalBetBean> arrayTotalBetBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<TotalBetBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<TotalBetBean> arrayTotalBetBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<TotalBetBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList();
            }
        }


        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<RuleListBeanXX> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<RuleListBeanXX> rule_list) {
            this.rule_list = rule_list;
        }

        /**
         * One total-bet tier, with a bet amount, a proportion and a flow multiple, each read from
         * JSON numbers.
         */
        public static class RuleListBeanXX implements Serializable {

            /**
             * Declared double, so Gson can keep fractional amounts found in the JSON.
             */
            private double bet_amount;
            private double proportion;
            /**
             * An int field, so Gson throws JsonSyntaxException for a fractional value such as 2.5
             * rather than rounding it.
             */
            private int flow_multiple;

            public static RuleListBeanXX objectFromData(String str) {

                return new Gson().fromJson(str, RuleListBeanXX.class);
            }

            public static RuleListBeanXX objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), RuleListBeanXX.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<RuleListBeanXX> arrayRuleListBeanXXFromData(String str) {

                Type listType = new TypeToken<ArrayList<RuleListBeanXX>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<RuleListBeanXX> arrayRuleListBeanXXFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<RuleListBeanXX>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return new ArrayList();
                }
            }


            public double getBet_amount() {
                return bet_amount;
            }

            /**
             * Takes an int that is widened into the double field, so a caller cannot set a
             * fraction here. Gson writes the field directly and skips setters, so parsed fractions
             * are kept.
             */
            public void setBet_amount(int bet_amount) {
                this.bet_amount = bet_amount;
            }

            public double getProportion() {
                return proportion;
            }

            public void setProportion(double proportion) {
                this.proportion = proportion;
            }

            public int getFlow_multiple() {
                return flow_multiple;
            }

            public void setFlow_multiple(int flow_multiple) {
                this.flow_multiple = flow_multiple;
            }
        }
    }

    /**
     * Invited group, made of a message, a qualified_amount held as an int, and tiers keyed by a
     * minimum person count.
     */
    public static class InvitedBean implements Serializable {

        private String msg;
        /**
         * Kept as int, so Gson rejects a fractional qualified_amount such as 2.5 with a
         * JsonSyntaxException.
         */
        private int qualified_amount;
        private List<RuleListBeanX> rule_list;

        public int getQualified_amount() {
            return qualified_amount;
        }

        public void setQualified_amount(int qualified_amount) {
            this.qualified_amount = qualified_amount;
        }

        public static InvitedBean objectFromData(String str) {

            return new Gson().fromJson(str, InvitedBean.class);
        }

        public static InvitedBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), InvitedBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<InvitedBean> arrayInvitedBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<InvitedBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<InvitedBean> arrayInvitedBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<InvitedBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList();
            }
        }


        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<RuleListBeanX> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<RuleListBeanX> rule_list) {
            this.rule_list = rule_list;
        }

        /**
         * One invited-count tier. min_person_num is an int count, while dividend is a double.
         */
        public static class RuleListBeanX implements Serializable {

            private int min_person_num;
            private double dividend;
            private int flow_multiple;

            public static RuleListBeanX objectFromData(String str) {

                return new Gson().fromJson(str, RuleListBeanX.class);
            }

            public static RuleListBeanX objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), RuleListBeanX.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<RuleListBeanX> arrayRuleListBeanXFromData(String str) {

                Type listType = new TypeToken<ArrayList<RuleListBeanX>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<RuleListBeanX> arrayRuleListBeanXFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<RuleListBeanX>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return new ArrayList();
                }
            }


            public int getMin_person_num() {
                return min_person_num;
            }

            public void setMin_person_num(int min_person_num) {
                this.min_person_num = min_person_num;
            }

            public double getDividend() {
                return dividend;
            }

            /**
             * Widens an int into the double field, so only whole dividends can be set by callers.
             * Values parsed from JSON go straight to the field and keep their fractions.
             */
            public void setDividend(int dividend) {
                this.dividend = dividend;
            }

            public int getFlow_multiple() {
                return flow_multiple;
            }

            public void setFlow_multiple(int flow_multiple) {
                this.flow_multiple = flow_multiple;
            }
        }
    }

    /**
     * First-recharge group, with the same message-plus-tiers shape and the same parser behaviour
     * on null, missing keys and bad JSON as the other two groups.
     */
    public static class FirstRechargeBean implements Serializable {

        private String msg;
        private List<RuleListBean> rule_list;

        public static FirstRechargeBean objectFromData(String str) {

            return new Gson().fromJson(str, FirstRechargeBean.class);
        }

        public static FirstRechargeBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), FirstRechargeBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<FirstRechargeBean> arrayFirstRechargeBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<FirstRechargeBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<FirstRechargeBean> arrayFirstRechargeBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<FirstRechargeBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList();
            }
        }


        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<RuleListBean> getRule_list() {
            return rule_list;
        }

        public void setRule_list(List<RuleListBean> rule_list) {
            this.rule_list = rule_list;
        }

        /**
         * One first-recharge tier, made of the recharge amount, its dividend and the flow
         * multiple.
         */
        public static class RuleListBean implements Serializable {

            private double first_recharge_amount;
            private double dividend;
            private int flow_multiple;

            public static RuleListBean objectFromData(String str) {

                return new Gson().fromJson(str, RuleListBean.class);
            }

            public static RuleListBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), RuleListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            public static List<RuleListBean> arrayRuleListBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<RuleListBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static List<RuleListBean> arrayRuleListBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<RuleListBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return new ArrayList();
                }
            }


            public double getFirst_recharge_amount() {
                return first_recharge_amount;
            }

            /**
             * The int parameter is widened into the double field. setDividend below takes a double
             * and so keeps a fractional value.
             */
            public void setFirst_recharge_amount(int first_recharge_amount) {
                this.first_recharge_amount = first_recharge_amount;
            }

            public double getDividend() {
                return dividend;
            }

            public void setDividend(double dividend) {
                this.dividend = dividend;
            }

            public int getFlow_multiple() {
                return flow_multiple;
            }

            public void setFlow_multiple(int flow_multiple) {
                this.flow_multiple = flow_multiple;
            }
        }
    }
}
