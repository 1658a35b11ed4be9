/*
 * Fetches feed pages over HTTP, parses the JSON with Gson into RedisPage records and turns them
 * into display-ready HiDataItem rows in one of two HiDataGroup lists. GetGroupAsync does the
 * blocking network work under mLock, keeps each group's page, day and last-fetch time, and reports
 * through LastAdd how many rows a call added. Each group also carries the adapter that
 * DataSourceTask refreshes, so setAdapter must be called for a group before it is loaded.
 */
package com.callevia.adhifunny;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DataSource {
    private HiDataGroup mGroup0;
    private HiDataGroup mGroup1;
    /**
     * Guards the Loading flag and all group changes in GetGroupAsync, and is held for the whole
     * network round trip.
     */
    private Object      mLock;
    private boolean     Loading=false;


    public DataSource(){
        mGroup0=new HiDataGroup(0);
        mGroup1=new HiDataGroup(1);
        mLock=new Object();
    }

    public void setAdapter(int index, ImageListFragment.ImageAdapter adapter){
        GetGroup(index).setAdapter(adapter);
    }

    public HiDataGroup GetGroup(int index)
    {
        // Any index other than 0 maps to group 1, e.g. 2 or -1.
        return index==0?mGroup0:mGroup1;
    }

    /**
     * Blocking, so it must run off the UI thread. softRefresh skips the 10-minute throttle, and
     * newGroup restarts at day 0, page 0 and replaces the rows. Every path returns the same group,
     * with LastAdd set to 0 when nothing was fetched.
     */
    public HiDataGroup GetGroupAsync(int index, boolean softRefresh, boolean newGroup)
    {
        HiDataGroup group=GetGroup(index);
        synchronized (mLock){
            if (!Loading) {
                Loading = true;

                // Without a forced refresh, reload at most every 10 minutes
                if (!softRefresh){
                    Date timeNow=new Date();
                    long diffMillis=timeNow.getTime() - group.LastTime.getTime();
                    // LastTime starts at Date(0), so the first call always fetches. A fetch 4
                    // minutes ago gives 4 < 10 and returns without network access.
                    if(TimeUnit.MILLISECONDS.toMinutes(diffMillis)<10) {
                        Loading = false;
                        group.LastAdd=0;
                        return group;
                    }
                }
                // Saved so that a failed request can restore the timestamp and paging state.
                Date oldTime=group.LastTime;
                int oldPage=group.CurrentPage, oldDay=group.CurrentDay;
                group.LastTime=new Date();

                if(newGroup){
                    group.CurrentPage=0;
                    group.CurrentDay=0;
                }else {
                    group.CurrentPage=group.CurrentPage+1;
                }

                // cmd carries the group index, and day and page select the slice; the server's
                // reply overwrites both counters.
                String rUrl = "http://feeds.example/feeds.php?app=%s&version=%s&os=%s&type=%s&cmd=%d&day=%d&page=%d";
                String fullUri = String.format(rUrl,
                        "HiFunny",
                        "1.0",
                        "andriod",
                        "0",
                        index,
                        group.CurrentDay,
                        group.CurrentPage
                        );
                int oldCount=group.size();
                try {
                    URL obj = new URL(fullUri);
                    HttpURLConnection con = (HttpURLConnection) obj.openConnection();
                    con.setRequestMethod("GET");
                    con.getResponseCode();
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(con.getInputStream()));
                    String inputLine;
                    StringBuilder sb=new StringBuilder();

                    while ((inputLine = in.readLine()) != null) {
                        sb.append(inputLine).append("\n");
                    }
                    in.close();
                    Gson gson=new Gson();
                    RedisPage page=gson.fromJson(sb.toString(),RedisPage.class);
                    // Returns before clear(), so a refresh that yields nothing keeps the existing
                    // rows; LastTime and the page counters are not restored on this path.
                    if(page==null || page.data==null||page.data.isEmpty())
                    {
                        Loading = false;
                        group.LastAdd=0;
                        return group;
                    }
                    if (newGroup) {
                        group.clear();
                    }

                    group.CurrentDay=page.day;
                    group.CurrentPage=page.page;

                    for (RedisRecord item:page.data){
                        // Records missing any of the five displayed fields are dropped.
                        if(item.imgurl == null||item.thmurl==null || item.title==null||item.author==null||item.time==null)
                            continue;
                        HiDataItem hiItem = new HiDataItem();
                        int mark=item.author.indexOf('-');
                        // Cut at the first hyphen, so "abc-xyz" becomes "abc".
                        hiItem.Author=mark>=0?item.author.substring(0,mark):item.author;
                        long diffMillis=new Date().getTime()-item.time.getTime();

                        // Checked from the largest unit down: 90 minutes gives 0 days and then 1
                        // hour, so "1 hours ago". Under a minute, or a future time, gives "now".
                        if(TimeUnit.MILLISECONDS.toMinutes(diffMillis)<=0) {
                            hiItem.Time = "now";
                        }
                        else if(TimeUnit.MILLISECONDS.toDays(diffMillis)>=1) {
                            hiItem.Time = Long.toString(TimeUnit.MILLISECONDS.toDays(diffMillis)) + " days ago";
                        }
                        else if(TimeUnit.MILLISECONDS.toHours(diffMillis)>=1) {
                            hiItem.Time = Long.toString(TimeUnit.MILLISECONDS.toHours(diffMillis)) + " hours ago";
                        }
                        else {
                            hiItem.Time = Long.toString(TimeUnit.MILLISECONDS.toMinutes(diffMillis))+" minutes ago";
                        }

                        hiItem.Content=item.title.substring(0,Math.min(128,item.title.length()));
                        hiItem.MediaUrl=item.imgurl;
                        hiItem.ThumbnailUrl=item.thmurl;
                        hiItem.Likes="Likes: "+Integer.toString(item.comment);

                        // The suffix test is case-sensitive, so any other URL, including one
                        // ending in ".JPG", is flagged for a play button.
                        if(!item.imgurl.endsWith(".jpg")&&!item.imgurl.endsWith(".jpeg")&&!item.imgurl.endsWith(".png")){
                            hiItem.PlayBtn=true;
                        }

                        group.add(hiItem);
                    }
                }
                catch (Exception e) {
                    group.LastTime=oldTime;
                    group.CurrentPage=oldPage;
                    group.CurrentDay=oldDay;
                    Loading = false;
                    group.LastAdd=0;
                    return group;
                }
                // 20 rows before and 30 after an appended page gives LastAdd 10.
                group.LastAdd=group.size()-oldCount;
                Loading = false;
            } else {
                group.LastAdd=0;
            }
        }
        return group;
    }

    /**
     * A row list plus its paging cursor, last fetch time and displaying adapter; as an inner
     * class, each instance holds its DataSource.
     */
    public class HiDataGroup extends ArrayList<HiDataItem> {
        private ImageListFragment.ImageAdapter mAdapter;
        public int     Index;
        public int     CurrentPage;
        public int     CurrentDay;
        public Date    LastTime;
        public int     LastAdd;

        public HiDataGroup(int index){
            super();
            Index=index;
            CurrentPage=0;
            CurrentDay=0;
            LastTime=new Date(0);
        }

        public void setAdapter(ImageListFragment.ImageAdapter adapter){
            mAdapter=adapter;
        }
        public ImageListFragment.ImageAdapter getAdapter(){
            return mAdapter;
        }
    }

    public class HiDataItem {
        public String Author;
        public String Time;
        public String Content;
        public String ThumbnailUrl;
        public String MediaUrl;
        public String Likes;
        public String UniqueId;
        public String Links;
        public boolean PlayBtn;
    }
}
