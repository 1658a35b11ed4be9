package com.callevia.adhifunny;

import java.util.Date;

/**
 * One post of a feed page
 */
public class RedisRecord {
    public String imgurl;
    public String thmurl;
    public String title;
    public String author;
    public Date   time;
    public int    comment;
}
