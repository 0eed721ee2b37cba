/*
 * Adds a list of PlatformBean entries to BaseBean; each entry pairs a names string with a numeric
 * pid.
 */
package com.quavivo.text.bean;

import java.util.List;

public class PlatformListBean extends BaseBean {

    protected List<PlatformBean> data;

    public List<PlatformBean> getData() {
        return data;
    }

    public void setData(List<PlatformBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an enclosing PlatformListBean; pid reads 0
     * when it is never set.
     */
    public static class PlatformBean {

        protected String names;
        protected long pid;

        public String getNames() {
            return names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public long getPid() {
            return pid;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }
    }
}
