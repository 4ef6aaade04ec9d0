/*
 * Holds a cid, a portrait string and an integer result behind plain getters and setters with no
 * checks, so the ints read 0 and portrait reads null until they are set.
 */
package com.rentetec.xkapp.config.http.bean;

public final class BUpdatePortrait {

    private int cid;

    private String portrait;

    private int result;

    public final int getCid() {
        return this.cid;
    }

    public final String getPortrait() {
        return this.portrait;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setCid(int cid) {
        this.cid = cid;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
