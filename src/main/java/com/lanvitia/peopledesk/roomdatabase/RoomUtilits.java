/*
 * Wraps each LocationDAO call in its own AsyncTask so the database work runs off the main thread,
 * reaching the DAO through DatabaseClient.getInstance(context).getAppDatabase().taskDao(). Every
 * helper returns at once, before the work is done. Write helpers report nothing back, and read
 * helpers deliver their result through a listener called from onPostExecute on the main thread. A
 * caller that needs a result must wait for its listener instead of reading the table right after
 * the call.
 */
package com.lanvitia.peopledesk.roomdatabase;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public class RoomUtilits {
    public static void insertValues(final Context context, final String lat, final String lon, final String address ){
        class SaveTask extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                // No id is set, so insert receives the entity's default id.
                LocationAddress values = new LocationAddress();
                values.setLatitude(lat);
                values.setLongitude(lon);
                values.setAddress(address);

                // Runs on the task's background thread, as the DAO's blocking calls need.
                DatabaseClient.getInstance(context).getAppDatabase()
                        .taskDao()
                        .insert(values);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        SaveTask st = new SaveTask();
        // execute only queues the task; the row may not be stored yet when this method returns.
        st.execute();

    }
    public static void getLocationAddress(final Context context, final AddressDBListener addressDBListener){

        class GetTasks extends AsyncTask<Void, Void, List<LocationAddress>> {

            @Override
            protected List<LocationAddress> doInBackground(Void... voids) {
                List<LocationAddress> taskList = DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .taskDao()
                        .getAll();
                return taskList;
            }

            @Override
            protected void onPostExecute(List<LocationAddress> list) {
                super.onPostExecute(list);
                // The listener receives the list on the main thread; an empty table gives an empty
                // list.
                addressDBListener.addressList(list);
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }
    public static void clearTableDatas(final Context context){
        class GetTasks extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .taskDao()
                        .clearTableData();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }
    public interface AddressDBListener{
        void addressList(List<LocationAddress> addressList);
    }
    /**
     * Used by both countTableData and lastDataIds, so one int callback serves both a row count and
     * an id.
     */
    public interface AddressCountListener{
        void countListener(int countData);
    }
    public static void countTableData(final Context context,final AddressCountListener addressCountListener){
        class GetTasks extends AsyncTask<Void, Void, Integer> {

            @Override
            protected Integer doInBackground(Void... voids) {
                int saveData = DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .taskDao()
                        .countOfData();
                return saveData;
            }

            @Override
            protected void onPostExecute(Integer count) {
                super.onPostExecute(count);
                // The Integer comes from a boxed int, so unboxing here cannot meet null.
                addressCountListener.countListener(count);

            }
        }

        GetTasks gt = new GetTasks();
        gt.execute();
    }

    public static void lastDataIds(final Context context,final AddressCountListener addressCountListener){
        class GetTasks extends AsyncTask<Void, Void, Integer> {

            @Override
            protected Integer doInBackground(Void... voids) {
                int saveData = DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .taskDao()
                        .lastDataIds();
                // 0 when the table is empty, as the DAO's else branch returns.
                return saveData;
            }

            @Override
            protected void onPostExecute(Integer id) {
                super.onPostExecute(id);
                // The highest id goes through countListener, the same callback name used for the
                // row count.
                addressCountListener.countListener(id);

            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }
    public static void deleteOldData(final Context context, final String ids){
        class GetTasks extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .taskDao()
                        .deleteOldData(ids);
                return null;
            }
            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }
}
