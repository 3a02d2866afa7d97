/*
 * Defines event payload types. Message carries a text, an integer type and an optional ip, is
 * filled only through its constructors, is read through getters, and its toString lists every
 * field by reflection.
 */
package com.galroto.wifi.lifebooster.utils.rxEventBus;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Events {
    private Events() {
    }

    public static class Message {
        private String message;
        private int type;
        private String ip;

        /**
         * With this constructor ip stays null.
         */
        public Message(String message, int type) {
            this.message = message;
            this.type = type;
        }

        public Message(String ip, String message, int type) {
            this.message = message;
            this.type = type;
            this.ip = ip;
        }

        public String getMessage() {
            return message;
        }

        public int getType() {
            return type;
        }

        public String getIp() {
            return ip;
        }

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this);
        }
    }
}
