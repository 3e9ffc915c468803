package net.garribex.xikage.Graveyards.IO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.garribex.xikage.Graveyards.Graveyards;

public class IOHandler {

    /**
     * One IOLoader for each of the given files, which lie in that subfolder of the data folder.
     */
    public static List<IOLoader> getSaveLoad(File[] files, String folder)
    {
        List<IOLoader> list = new ArrayList<IOLoader>();
        // An empty array gives an empty list. Each loader is built from the file name alone,
        // inside the given subfolder.
        for (File file : files) {
            list.add(new IOLoader(Graveyards.plugin, file.getName(), folder));
        }
        return list;
    }

}
