/*
 * A typed list of request items that serves as the body of a translation call. The typed overloads
 * forward to ArrayList, and the Object versions route through them, so a lookup or removal with an
 * object of any other type answers not-found instead of searching.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure;

import java.util.ArrayList;

public final class AzureRequestBody extends ArrayList<AzureRequestBodyItem> {
    public boolean contains(AzureRequestBodyItem azureRequestBodyItem) {
        return super.contains(azureRequestBodyItem);
    }

    public int indexOf(AzureRequestBodyItem azureRequestBodyItem) {
        return super.indexOf(azureRequestBodyItem);
    }

    public int lastIndexOf(AzureRequestBodyItem azureRequestBodyItem) {
        return super.lastIndexOf(azureRequestBodyItem);
    }

    /**
     * Removes and returns the element at index by going through removeAt. An index outside 0 to
     * size-1 throws from ArrayList.
     */
    public final AzureRequestBodyItem removeItemAt(int index) {
        return removeAt(index);
    }

    public boolean remove(AzureRequestBodyItem azureRequestBodyItem) {
        return super.remove(azureRequestBodyItem);
    }

    /**
     * A null argument fails the instanceof test, so this returns false even if the list holds a
     * null element. The indexOf, lastIndexOf and remove overloads below treat null the same way.
     */
    public final /* bridge */ boolean contains(Object obj) {
        if (obj instanceof AzureRequestBodyItem) {
            return contains((AzureRequestBodyItem) obj);
        }
        return false;
    }

    public final /* bridge */ int indexOf(Object obj) {
        if (obj instanceof AzureRequestBodyItem) {
            return indexOf((AzureRequestBodyItem) obj);
        }
        return -1;
    }

    public final /* bridge */ int lastIndexOf(Object obj) {
        if (obj instanceof AzureRequestBodyItem) {
            return lastIndexOf((AzureRequestBodyItem) obj);
        }
        return -1;
    }

    public final /* bridge */ boolean remove(Object obj) {
        if (obj instanceof AzureRequestBodyItem) {
            return remove((AzureRequestBodyItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public AzureRequestBodyItem removeAt(int index) {
        return remove(index);
    }

    public final /* bridge */ int size() {
        return getSize();
    }
}
