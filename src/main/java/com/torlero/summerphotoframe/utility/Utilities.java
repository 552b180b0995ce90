package com.torlero.summerphotoframe.utility;

import java.util.ArrayList;

/**
 * Paths of the saved pictures, filled by CustomGallery and read by DisplayImage.
 */
public class Utilities {
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
}
