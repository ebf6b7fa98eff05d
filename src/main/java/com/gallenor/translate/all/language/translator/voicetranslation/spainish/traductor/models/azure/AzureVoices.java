/*
 * A typed list of voice entries, the shape the reply to the voice-list request is parsed into. Its
 * methods mirror the other typed lists: typed lookups and removals forward to ArrayList, and the
 * Object overloads filter by type first.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure;

import java.util.ArrayList;

public final class AzureVoices extends ArrayList<AzureVoicesItem> {
    public boolean contains(AzureVoicesItem azureVoicesItem) {
        return super.contains(azureVoicesItem);
    }

    public int indexOf(AzureVoicesItem azureVoicesItem) {
        return super.indexOf(azureVoicesItem);
    }

    public int lastIndexOf(AzureVoicesItem azureVoicesItem) {
        return super.lastIndexOf(azureVoicesItem);
    }

    /**
     * Removes by position through removeAt and returns the removed entry.
     */
    public final AzureVoicesItem removeItemAt(int index) {
        return removeAt(index);
    }

    public boolean remove(AzureVoicesItem azureVoicesItem) {
        return super.remove(azureVoicesItem);
    }

    public final /* bridge */ boolean contains(Object obj) {
        if (obj instanceof AzureVoicesItem) {
            return contains((AzureVoicesItem) obj);
        }
        return false;
    }

    public final /* bridge */ int indexOf(Object obj) {
        if (obj instanceof AzureVoicesItem) {
            return indexOf((AzureVoicesItem) obj);
        }
        return -1;
    }

    public final /* bridge */ int lastIndexOf(Object obj) {
        if (obj instanceof AzureVoicesItem) {
            return lastIndexOf((AzureVoicesItem) obj);
        }
        return -1;
    }

    /**
     * For null or a non-voice object this returns false and leaves the list unchanged. Otherwise
     * it removes the first equal element.
     */
    public final /* bridge */ boolean remove(Object obj) {
        if (obj instanceof AzureVoicesItem) {
            return remove((AzureVoicesItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public AzureVoicesItem removeAt(int index) {
        return remove(index);
    }

    /**
     * getSize reads ArrayList's own count through super, so this final override does not recurse.
     */
    public final /* bridge */ int size() {
        return getSize();
    }
}
