/*
 * Groups of named tags: each TagsEntity pairs a group name with its list of TagInfo names.
 */
package com.syvovan.park.user.entity.response;

import java.util.ArrayList;

public class CityNameEntity {

    public class TagsEntity {
        public class TagInfo {
            public String tagName;
        }
        public String tagsName;
        public ArrayList<TagInfo > tagInfoList;
    }

    public ArrayList<TagsEntity> allTagsList;
}
