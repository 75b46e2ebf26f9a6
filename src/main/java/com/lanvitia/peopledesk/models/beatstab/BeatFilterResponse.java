/*
 * Holds a filter response: status, message, a list of Filter entries each with its own values, a
 * top-level list of Filter.Value, a scan flag, and the user's choices as FilterSelection items.
 * Filter carries JSON data (id, name, title, key, level, next level and its URL) alongside
 * selection state without annotations (selected flag, selected value, value id, category and
 * name). FilterSelection is a static nested class with two constructors, one taking an Integer id
 * and one a String value, so a choice can be keyed either way. getFilters, getFiltervalues and
 * Filter.getValues replace a null list with a stored empty one. getSelectedFilters does not do
 * this, and it returns null until setSelectedFilters is called.
 */
package com.lanvitia.peopledesk.models.beatstab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvitia.peopledesk.models.PojoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeatFilterResponse implements Serializable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("filters")
    @Expose
    private List<Filter> filters;
    
    /**
     * Top-level values array, distinct from the values array inside each Filter object, though
     * both are read into Filter.Value.
     */
    @SerializedName("values")
    @Expose
    private List<Filter.Value> filtervalues;

    /**
     * Not annotated, so a Gson instance built with excludeFieldsWithoutExposeAnnotation skips it;
     * it starts null and getSelectedFilters leaves it null.
     */
    private  List<FilterSelection> selectedFilters= null;

    @SerializedName("sku_product_scan_flag")
    @Expose
    private Integer skuProductScanFlag;

    /**
     * Returned as stored, with no PojoUtils call, unlike the other Integer getters, so it is null
     * when sku_product_scan_flag is absent.
     */
    public Integer getSkuProductScanFlag() {
        return skuProductScanFlag;
    }

    public void setSkuProductScanFlag(Integer skuProductScanFlag) {
        this.skuProductScanFlag = skuProductScanFlag;
    }

    public List<FilterSelection> getSelectedFilters() {
        return selectedFilters;
    }

    public void setSelectedFilters(List<FilterSelection> selectedFilters) {
        this.selectedFilters = selectedFilters;
    }
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return PojoUtils.checkResult(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Filter> getFilters() {
        if(filters==null)
        {
            filters=new ArrayList<>();
        }
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public List<Filter.Value> getFiltervalues() {
        if (filtervalues == null) {
            filtervalues = new ArrayList<>();
        }
        return filtervalues;
    }

    public void setFiltervalues(List<Filter.Value> filtervalues) {
        this.filtervalues = filtervalues;
    }


    /**
     * Inner class, so each Filter refers to its BeatFilterResponse and each Value to its Filter;
     * outside code creates them as response.new Filter() and filter.new Value().
     */
    public class Filter implements Serializable {
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("values")
        @Expose
        private List<Value> values;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("key")
        @Expose
        private String key;
        @SerializedName("next_level")
        @Expose
        private Integer nextLevel;
        @SerializedName("level")
        @Expose
        private Integer level;
        @SerializedName("next_level_url")
        @Expose
        private  String next_level_url;

        /**
         * Selection state starts here; these fields carry no annotations and stay false or null
         * until their setters are called.
         */
        private boolean isSelected=false;

        private String selectdValue;

        private String selected_catagory;

        private String selected_name;

        public String getNext_level_url() {
            return PojoUtils.checkResult(next_level_url);
        }

        public void setNext_level_url(String next_level_url) {
            this.next_level_url = next_level_url;
        }

        public String getSelectdValue() {
            return PojoUtils.checkResult(selectdValue);
        }

        public void setSelectdValue(String selectdValue) {
            this.selectdValue = selectdValue;
        }

        public Integer getId() {
             return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Value> getValues() {
            if(values==null)
            {
                values=new ArrayList<>();
            }
            return values;
        }

        public void setValues(List<Value> values) {
            this.values = values;
        }

        public String getTitle() {
            return PojoUtils.checkResult(title);
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return PojoUtils.checkResult(key);
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Integer getNextLevel() {
            return PojoUtils.checkResultAsInt(nextLevel);
        }

        public void setNextLevel(Integer nextLevel) {
            this.nextLevel = nextLevel;
        }

        public Integer getLevel() {
            return PojoUtils.checkResultAsInt(level);
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Declared among the methods but still an instance field; it is null until
         * setSelectdValueId, and the getter passes it through PojoUtils.checkResultAsInt.
         */
        private Integer selectdValueId;

        public String getSelected_catagory() {
            return PojoUtils.checkResult(selected_catagory);
        }

        public void setSelected_catagory(String selected_catagory) {
            this.selected_catagory = selected_catagory;
        }

        public String getSelected_name() {
            return PojoUtils.checkResult(selected_name);
        }

        public void setSelected_name(String selected_name) {
            this.selected_name = selected_name;
        }

        public Integer getSelectdValueId() {
            return PojoUtils.checkResultAsInt(selectdValueId);
        }

        public void setSelectdValueId(Integer selectdValueId) {
            this.selectdValueId = selectdValueId;
        }

        public class Value implements Serializable {

            /**
             * Read from name or title and written back as name; with both keys present, the one
             * read last is kept. getValue below refers to a field declared after it, which Java
             * allows.
             */
            @SerializedName(value = "name", alternate = "title")
            @Expose
            private String name;

            public String getValue() {
                return PojoUtils.checkResult(value);
            }

            public void setValue(String value) {
                this.value = value;
            }

            @SerializedName("value")
            @Expose
            private String value;
            @SerializedName("id")
            @Expose
            private Integer id;

            public Integer getId() {
                return PojoUtils.checkResultAsInt(id);
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return PojoUtils.checkResult(name);
            }

            public void setName(String name) {
                this.name = name;
            }

        }

    }
    /**
     * Static nested class, so unlike Filter it can be created without an outer instance, as new
     * BeatFilterResponse.FilterSelection(...).
     */
    public static class FilterSelection implements Serializable {
        private Integer id;
        private String name;
        private String key;

        /**
         * Sets id and leaves value null. A call whose first argument is a null literal, as in new
         * FilterSelection(null, n, k), fits both constructors and does not compile without a cast
         * to Integer or String.
         */
        public FilterSelection(Integer id, String name, String key) {
            this.id = id;
            this.name = name;
            this.key = key;
        }

        private String value;


        /**
         * Sets value and leaves id null, so selections built by the two constructors differ in
         * which of id and value is filled.
         */
        public FilterSelection(String value, String name, String key) {
            this.value = value;
            this.name = name;
            this.key = key;
        }

        public String getValue() {
            return PojoUtils.checkResult(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Integer getId() {
            return PojoUtils.checkResultAsInt(id);
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return PojoUtils.checkResult(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return PojoUtils.checkResult(key);
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
