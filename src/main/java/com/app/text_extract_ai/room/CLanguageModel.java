/*
 * Mutable record with seven properties: four strings, a check boolean and two ints, flag and type.
 * Every String property stays non-null, because the main constructor and each String setter go
 * through Intrinsics, which throws on null. The boolean and int setters accept any value. A second
 * constructor lets a caller leave out type, and type then defaults to 1.
 */
package com.app.text_extract_ai.room;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CLanguageModel {
    private String cKey;
    private boolean check;
    private int flag;
    private String key;
    private String name;
    private String size;
    private int type;

    /**
     * All four String arguments are checked before any field is assigned, so a null in any of them
     * throws and no object is built.
     */
    public CLanguageModel(String name, String key, String cKey, String size, boolean check, int flag, int type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(cKey, "cKey");
        Intrinsics.checkNotNullParameter(size, "size");
        this.name = name;
        this.key = key;
        this.cKey = cKey;
        this.size = size;
        this.check = check;
        this.flag = flag;
        this.type = type;
    }

    public final String getCKey() {
        return this.cKey;
    }

    public final boolean getCheck() {
        return this.check;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSize() {
        return this.size;
    }

    public final int getType() {
        return this.type;
    }

    public final void setCKey(String cKey) {
        // "<set-?>" is the parameter label that appears in the exception message when null is
        // passed to a setter.
        Intrinsics.checkNotNullParameter(cKey, "<set-?>");
        this.cKey = cKey;
    }

    public final void setCheck(boolean check) {
        this.check = check;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSize(String size) {
        Intrinsics.checkNotNullParameter(size, "<set-?>");
        this.size = size;
    }

    public final void setType(int type) {
        this.type = type;
    }

    // Falls back to a type of 1 when bit 0x40 of the defaults mask is set.
    public CLanguageModel(String name, String key, String cKey, String size, boolean check, int flag, int type, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0x40 of the mask is read, and the marker argument is ignored. For example, mask
        // 64 with type 5 gives type 1, and mask 0 with type 5 keeps 5.
        this(name, key, cKey, size, check, flag, (defaultsMask & 64) != 0 ? 1 : type);
    }
}
