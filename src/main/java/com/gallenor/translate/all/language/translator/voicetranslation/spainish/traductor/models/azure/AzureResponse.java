/*
 * A typed list of response items, the type the reply to the translate call is parsed into. It uses
 * the same forwarding scheme as the request body list: each Object overload checks the type and
 * hands off to its typed version, which calls ArrayList.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure;

import java.util.ArrayList;

public final class AzureResponse extends ArrayList<AzureResponseItem> {
    public boolean contains(AzureResponseItem azureResponseItem) {
        return super.contains(azureResponseItem);
    }

    public int indexOf(AzureResponseItem azureResponseItem) {
        return super.indexOf(azureResponseItem);
    }

    public int lastIndexOf(AzureResponseItem azureResponseItem) {
        return super.lastIndexOf(azureResponseItem);
    }

    public final AzureResponseItem removeItemAt(int index) {
        return removeAt(index);
    }

    public boolean remove(AzureResponseItem azureResponseItem) {
        return super.remove(azureResponseItem);
    }

    public final /* bridge */ boolean contains(Object obj) {
        if (obj instanceof AzureResponseItem) {
            return contains((AzureResponseItem) obj);
        }
        return false;
    }

    /**
     * Anything that is not a response item, null included, yields -1 without scanning the list.
     */
    public final /* bridge */ int indexOf(Object obj) {
        if (obj instanceof AzureResponseItem) {
            return indexOf((AzureResponseItem) obj);
        }
        return -1;
    }

    public final /* bridge */ int lastIndexOf(Object obj) {
        if (obj instanceof AzureResponseItem) {
            return lastIndexOf((AzureResponseItem) obj);
        }
        return -1;
    }

    public final /* bridge */ boolean remove(Object obj) {
        if (obj instanceof AzureResponseItem) {
            return remove((AzureResponseItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    /**
     * The int argument binds to ArrayList.remove(int), not to the object overload. This removes by
     * position and returns the removed element.
     */
    public AzureResponseItem removeAt(int index) {
        return remove(index);
    }

    public final /* bridge */ int size() {
        return getSize();
    }
}
