package com.lanvedor.status.saver.storysaver.util;

import com.lanvedor.status.saver.storysaver.R;

/**
 * Fixed data of the app: ad network keys, the home modules and the text tools' tables.
 */
public class Constant {

    public static final String ADMOB_AD_KEY = "admob";
    public static final String FACEBOOK_AD_KEY = "facebook";
    public static final String APP_NEXT_AD_KEY = "appnext";

    /**
     * Home modules, in the order of Maingrid_Adapter's cases.
     */
    public static String[] modual = {"Status Photos", "Status Videos", "Direct Chat", "Magic Font", "Blank Message",
            "Text Repeater", "Text Style", "Captions", "Random Text", "Text to Emoji"};
    public static int[] modual_icon = {R.drawable.ic_photo, R.drawable.ic_video, R.drawable.ic_chat, R.drawable.ic_magic,
            R.drawable.ic_blank, R.drawable.ic_repeat, R.drawable.ic_style, R.drawable.ic_caption, R.drawable.ic_random,
            R.drawable.ic_emoji};
    public static int[] modual_color = {R.color.photo_color, R.color.video_color, R.color.chat_color, R.color.magic_color,
            R.color.blank_color, R.color.repeat_color, R.color.style_color, R.color.caption_color, R.color.random_color,
            R.color.emoji_color};

    /**
     * Caption category names, in the order of Home_Activity.caption_id.
     */
    public static String[] caption_category = {"Attitude", "Love", "Friendship", "Life", "Motivation", "Funny", "Sad",
            "Happy", "Success", "Family", "Smile", "Morning", "Night", "Travel", "Birthday", "Romantic", "Cool",
            "Inspiration", "Nature"};

    /**
     * Ready messages of Direct chat, one chip each.
     */
    public static String[] static_tag = {"Hi", "Hello", "How are you?", "Good morning", "Good night", "Call me",
            "I am busy", "On my way", "Thank you", "See you soon"};

    public static String[] randomEmojis = {"😀", "😂", "😍", "😎", "😜", "🤔", "😴", "😇", "😡", "😭"};
    public static String[] emostring = {"❤", "🌹", "🔥", "⭐", "🎉", "🍕", "🐶", "🌈", "⚡", "🎵"};

    /**
     * Words and their emoji, same order.
     */
    public static String[] emojis_title = {"love", "happy", "sad", "pizza", "cat", "dog", "sun", "fire", "star", "music",
            "coffee", "car", "home", "party", "cake", "rain", "money", "ok", "smile", "heart"};
    public static String[] emojis_icon = {"😍", "😊", "😢", "🍕", "🐱", "🐶", "🌞", "🔥", "⭐", "🎵",
            "☕", "🚗", "🏠", "🎉", "🎂", "🌧", "💰", "👌", "😄", "❤"};

    /**
     * Text styles: each row holds the styled letters a to z.
     */
    public static String[][] text_styles = {style(0x24D0), style(0xFF41), style(0x1D41A), style(0x1D4EA), style(0x1D552),
            style(0x1D68A)};

    private static String[] style(int first) {
        String[] letters = new String[26];
        for (int i = 0; i < 26; i++) {
            letters[i] = new String(Character.toChars(first + i));
        }
        return letters;
    }
}
