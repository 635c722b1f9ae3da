/*
 * Gson maps an error reply into an int code and a message holding a title, content, int type and a
 * list of buttons, each button carrying general and Android-specific action and target strings.
 * The nested classes add static helpers that parse a raw JSON string into one bean or a list,
 * building a new Gson on every call.
 */
package com.galdetia.doraemon.data.response.basic;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ErrorResponse {
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("message")
    private MessageBean message;

    /**
     * Null when the reply had no message key, so check it before reading the title or buttons.
     */
    public MessageBean getMessage() {
        return message;
    }

    @Keep
    public static class MessageBean {
        @SerializedName("buttons")
        private List<ButtonsBean> buttons;
        @SerializedName("content")
        private String content;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private int type;

        /**
         * The anonymous TypeToken subclass captures ArrayList<MessageBean>, since a class literal
         * cannot carry the element type and Gson would otherwise fill the list with plain maps.
         * Malformed JSON throws JsonSyntaxException; null input returns null.
         */
        public static List<MessageBean> arrayMessageBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<MessageBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keys absent from the object leave their fields null, or 0 for type.
         */
        public static MessageBean objectFromData(String str) {

            return new Gson().fromJson(str, MessageBean.class);
        }

        /**
         * Null, not an empty list, when the JSON carried no buttons array.
         */
        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Each field is copied from the JSON as-is; this class does not check that any action or
         * target is present.
         */
        @Keep
        public static class ButtonsBean {

            @SerializedName("action")
            private String action;
            @SerializedName("androidAction")
            private String androidAction;
            @SerializedName("androidTargetView")
            private String androidTargetView;
            @SerializedName("targetView")
            private String targetView;
            @SerializedName("title")
            private String title;

            /**
             * Same TypeToken approach as the message-list parser, giving ArrayList<ButtonsBean>.
             */
            public static List<ButtonsBean> arrayButtonsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ButtonsBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            public static ButtonsBean objectFromData(String str) {

                return new Gson().fromJson(str, ButtonsBean.class);
            }

            public String getAction() {
                return action;
            }

            public String getAndroidAction() {
                return androidAction;
            }

            public String getAndroidTargetView() {
                return androidTargetView;
            }

            public String getTargetView() {
                return targetView;
            }

            public String getTitle() {
                return title;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setAndroidAction(String androidAction) {
                this.androidAction = androidAction;
            }

            public void setAndroidTargetView(String androidTargetView) {
                this.androidTargetView = androidTargetView;
            }

            public void setTargetView(String targetView) {
                this.targetView = targetView;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
