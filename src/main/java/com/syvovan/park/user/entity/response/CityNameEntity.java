package com.syvovan.park.user.entity.response;

import java.util.ArrayList;

public class CityNameEntity {

    /**
     * TagsEntity and TagInfo are inner, not static, so each can only be created through an
     * instance of its enclosing class.
     */
    public class TagsEntity {
        public class TagInfo {
            public String tagName;
        }
        public String tagsName;
        public ArrayList<TagInfo > tagInfoList;
    }

    public ArrayList<TagsEntity> allTagsList;
}
