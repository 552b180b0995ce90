package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK: no ad ever loads. */
public class AdChoicesView {
}
