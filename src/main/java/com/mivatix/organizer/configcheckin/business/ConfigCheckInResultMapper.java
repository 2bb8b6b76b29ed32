/*
 * Turns the extracted files of a configuration import into a map from file name to parsed object,
 * using the Gson instance held by the business object's local DAO. Only two file names are
 * recognised. Every other file is opened and closed but adds nothing to the map, so an empty or
 * unrelated list gives an empty map.
 */
package com.mivatix.organizer.configcheckin.business;

import com.google.gson.reflect.TypeToken;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.configcheckin.data.MivatixFile;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the files of an imported configuration zip into a map by file name: "mivatixFile.json" as
 * the MivatixFile header and "filtersFile.json" as the list of filters.
 */
public final class ConfigCheckInResultMapper implements Function<List<File>, Map<String, Object>> {

    public final ConfigCheckInBoImpl bo;

    public ConfigCheckInResultMapper(ConfigCheckInBoImpl bo) {
        this.bo = bo;
    }

    @Override
    public final Map<String, Object> apply(List<File> files) throws IOException {
        Map<String, Object> result = new HashMap<>();
        for (File file : files) {
            // Try-with-resources closes each reader even when parsing throws; an IOException from
            // opening or reading ends the whole mapping, and a later file with the same name
            // replaces the earlier entry.
            try (Reader reader = new FileReader(file)) {
                if ("mivatixFile.json".equals(file.getName())) {
                    result.put(file.getName(), bo.localDao.gson.fromJson(reader, MivatixFile.class));
                } else if ("filtersFile.json".equals(file.getName())) {
                    // getParameterized builds the List<FilterModel> type at runtime, so Gson
                    // parses each element as a FilterModel rather than as an untyped map.
                    result.put(file.getName(), bo.localDao.gson.fromJson(reader,
                            TypeToken.getParameterized(List.class, FilterModel.class).getType()));
                }
            }
        }
        return result;
    }
}
