// Stand-in for Facebook Audience Network's com.facebook.ads.Ad: no ad ever loads.
package com.facebook.ads;

public interface Ad {
}
