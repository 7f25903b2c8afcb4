// Stand-in for AdMob's AdMobAdapter (not served here): only names the network that ad request extras are for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
