/*
 * Runs GetGroupAsync on a background thread, then passes the group to its adapter on the UI
 * thread.
 */
package com.callevia.adhifunny;

import android.os.AsyncTask;

public class DataSourceTask extends AsyncTask<Boolean,Void,DataSource.HiDataGroup> {
    private DataSource mDataSource;
    public void setDataSource(DataSource ds){
        mDataSource=ds;
    }
    protected DataSource.HiDataGroup doInBackground(Boolean... params) {
        int groupIndex=0;
        boolean softRefresh,newGroup;

        // Expects three Booleans: true selects group 0 and false group 1, followed by softRefresh
        // and newGroup.
        if(!params[0])
            groupIndex=1;
        softRefresh=params[1];
        newGroup=params[2];

        return mDataSource.GetGroupAsync(groupIndex,softRefresh,newGroup);
    }

    protected void onPostExecute(DataSource.HiDataGroup group){
        super.onPostExecute(group);
        group.getAdapter().updateEntries(group);
    }
}
