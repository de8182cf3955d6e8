/*
 * Decides, file by file, whether a cache deletion may remove a file.
 */
package com.qualerel.cache.strategy;

import java.io.File;

/**
 * Description：删除策略，决定一个文件（或文件夹）是否可以删除
 */
public interface IDeleteStrategy {

    /**
     * 默认策略：全部删除
     */
    IDeleteStrategy STRATEGY_DELETE_DEFAULT = new IDeleteStrategy() {
        @Override
        public boolean delete(File file) {
            // The default strategy allows every file to be deleted.
            return true;
        }
    };

    boolean delete(File file);

    /**
     * 保留策略：保留目录及其内容不删除，它的上级目录也不删除
     */
    abstract class KeepDeleteStrategy implements IDeleteStrategy {

        protected abstract File getKeepDirectory();

        @Override
        public boolean delete(File file) {
            File keep = getKeepDirectory();
            // Without a file or a keep directory, nothing is protected.
            if (file == null || keep == null) {
                return true;
            }
            String path = file.getAbsolutePath();
            String keepPath = keep.getAbsolutePath();
            // Keeps the directory itself, anything under it and each of its ancestors. For
            // example, with keep directory /c/a, both /c/a/x and /c are kept, while /c/b is
            // deleted. The separator stops /c/ab from matching /c/a.
            return !(path.equals(keepPath)
                    || path.startsWith(keepPath + File.separator)
                    || keepPath.startsWith(path + File.separator));
        }
    }
}
