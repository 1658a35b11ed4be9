package com.callevia.adhifunny;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One group's list, loaded page by page through DataSourceTask
 */
public class ImageListFragment extends AbsListViewBaseFragment {
    private int          mIndex;
    private ImageAdapter mAdapter;
    DisplayImageOptions options;

    public static ImageListFragment newInstance(int index) {
        ImageListFragment fragment = new ImageListFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.Extra.FRAGMENT_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mIndex = getArguments().getInt(Constants.Extra.FRAGMENT_INDEX);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_list, container, false);
        listView = rootView.findViewById(R.id.list);
        mAdapter = new ImageAdapter();
        listView.setAdapter(mAdapter);
        getDataSource().setAdapter(mIndex, mAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mImageListener.onScrollStateChanged(view, scrollState);
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    load(true, false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mImageListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ImageActivity.class);
                intent.putExtra(Constants.Extra.IMAGE_URL, mAdapter.getItem(position).MediaUrl);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        load(false, true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.image_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            load(true, true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private DataSource getDataSource() {
        return ((FunnyApplication) getActivity().getApplication()).getDataSource();
    }

    private void load(boolean softRefresh, boolean newGroup) {
        DataSourceTask task = new DataSourceTask();
        task.setDataSource(getDataSource());
        task.execute(mIndex == 0, softRefresh, newGroup);
    }

    public class ImageAdapter extends BaseAdapter {
        private List<DataSource.HiDataItem> mItems = new ArrayList<DataSource.HiDataItem>();

        public void updateEntries(DataSource.HiDataGroup group) {
            mItems = new ArrayList<DataSource.HiDataItem>(group);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public DataSource.HiDataItem getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            final ViewHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
                holder = new ViewHolder();
                holder.image = view.findViewById(R.id.image);
                holder.play = view.findViewById(R.id.play);
                holder.author = view.findViewById(R.id.author);
                holder.time = view.findViewById(R.id.time);
                holder.content = view.findViewById(R.id.content);
                holder.likes = view.findViewById(R.id.likes);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            DataSource.HiDataItem item = getItem(position);
            holder.author.setText(item.Author);
            holder.time.setText(item.Time);
            holder.content.setText(item.Content);
            holder.likes.setText(item.Likes);
            holder.play.setVisibility(item.PlayBtn ? View.VISIBLE : View.GONE);
            ImageLoader.getInstance().displayImage(item.ThumbnailUrl, holder.image, options);
            return view;
        }
    }

    static class ViewHolder {
        ImageView image;
        View      play;
        TextView  author;
        TextView  time;
        TextView  content;
        TextView  likes;
    }
}
