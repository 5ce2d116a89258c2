/*
 * Holds a relay's time plans as Parcelable TimeTemplate objects, so they can be put in an Intent
 * or Bundle. The outer class itself has no members. TimeTemplate writes its four fields to a
 * Parcel in a fixed order, and its Parcel constructor, reached through CREATOR, reads them back in
 * that same order.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.relay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A relay module of the panel, as far as its pages read it: its time plans.
 */
public class RelayModuleInfo {

    /** One time plan of a relay: from startTime to endTime ("HH:mm") the relay does relayOperation. */
    public static class TimeTemplate implements Parcelable {
        private Boolean enabled;
        private String startTime;
        private String endTime;
        private String relayOperation;

        public TimeTemplate() {
        }

        /**
         * Reads enabled, startTime, endTime and relayOperation in exactly the order writeToParcel
         * writes them. Changing one order without the other puts values in the wrong fields.
         */
        protected TimeTemplate(Parcel in) {
            enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
            startTime = in.readString();
            endTime = in.readString();
            relayOperation = in.readString();
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getRelayOperation() {
            return relayOperation;
        }

        public void setRelayOperation(String relayOperation) {
            this.relayOperation = relayOperation;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used for the Boolean so that a null enabled survives the round trip;
            // readValue in the constructor undoes it.
            dest.writeValue(enabled);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeString(relayOperation);
        }

        @Override
        public int describeContents() {
            // 0 because no file descriptors are written.
            return 0;
        }

        public static final Creator<TimeTemplate> CREATOR = new Creator<TimeTemplate>() {
            @Override
            public TimeTemplate createFromParcel(Parcel in) {
                return new TimeTemplate(in);
            }

            @Override
            public TimeTemplate[] newArray(int size) {
                return new TimeTemplate[size];
            }
        };
    }
}
