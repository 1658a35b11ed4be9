package com.callevia.adhifunny;

import java.util.List;

/**
 * One page of the feed as the server sends it, read by DataSource with Gson
 */
public class RedisPage {
    public int day;
    public int page;
    public List<RedisRecord> data;
}
