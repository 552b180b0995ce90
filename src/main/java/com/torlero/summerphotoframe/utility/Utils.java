package com.torlero.summerphotoframe.utility;

import java.util.ArrayList;

/**
 * App lists fetched from the backend: icon URLs, names and links, kept in step by index. The
 * "_back" lists feed BackActivity's grid, the others the dialog's.
 */
public class Utils {
    public static ArrayList<String> listIcon_back = new ArrayList<>();
    public static ArrayList<String> listName_back = new ArrayList<>();
    public static ArrayList<String> listUrl_back = new ArrayList<>();
    public static ArrayList<String> listIcon = new ArrayList<>();
    public static ArrayList<String> listName = new ArrayList<>();
    public static ArrayList<String> listUrl = new ArrayList<>();
}
