// Stand-in for the ads SDK's reward of a watched video; none is ever given here.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
