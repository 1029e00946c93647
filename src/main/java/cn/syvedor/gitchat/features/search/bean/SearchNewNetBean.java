/*
 * Response model for the combined search request. It is a BaseBean typed with a status bean whose
 * data holds four lists of BaseSearchItemBean: chats, collections, columns and customers. Each
 * list is read and replaced through plain getters and setters.
 */
package cn.syvedor.gitchat.features.search.bean;

import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.bean.BaseStatusBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 搜索的网络bean
 */
public class SearchNewNetBean extends BaseBean<SearchNewNetBean.SearchNewStatusBean> {


    /**
     * Status part of the response; its data field carries the four result lists.
     */
    public static class SearchNewStatusBean extends BaseStatusBean {

        private SearchNewBean data;

        public SearchNewBean getData() {
            return data;
        }

        public void setData(SearchNewBean data) {
            this.data = data;
        }

        /**
         * Any of the four lists can be null when the reply leaves it out; the search fragment
         * treats a null list as empty and tags each element with its row type.
         */
        public static class SearchNewBean implements Serializable {
            /**
             * chats : []
             * collections : []
             * columns : []
             * customers : []
             */

            private ArrayList<BaseSearchItemBean> chats;
            private ArrayList<BaseSearchItemBean> collections;
            private ArrayList<BaseSearchItemBean> columns;
            private ArrayList<BaseSearchItemBean> customers;

            public ArrayList<BaseSearchItemBean> getChats() {
                return chats;
            }

            public ArrayList<BaseSearchItemBean> getCollections() {
                return collections;
            }

            public ArrayList<BaseSearchItemBean> getColumns() {
                return columns;
            }

            public ArrayList<BaseSearchItemBean> getCustomers() {
                return customers;
            }

            public void setChats(ArrayList<BaseSearchItemBean> chats) {
                this.chats = chats;
            }

            public void setCollections(ArrayList<BaseSearchItemBean> collections) {
                this.collections = collections;
            }

            public void setColumns(ArrayList<BaseSearchItemBean> columns) {
                this.columns = columns;
            }

            public void setCustomers(ArrayList<BaseSearchItemBean> customers) {
                this.customers = customers;
            }


        }
    }


}
