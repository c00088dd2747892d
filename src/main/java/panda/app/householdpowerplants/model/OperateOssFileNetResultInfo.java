package panda.app.householdpowerplants.model;

import panda.android.lib.base.model.NetResultInfo;

/**
 * Upload of a file (the station picture): the reply names the stored file (file_id) and its URL.
 */
public class OperateOssFileNetResultInfo extends NetResultInfo {
    private String file_id;
    private String url;

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** inputStream is the file's bytes in Base64; file_size its length in bytes, as text. */
    public static class Request extends BaseRequest {
        private String file_name;
        private String file_size;
        private String inputStream;
        private String operator_name;
        private String operator_id;

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public void setInputStream(String inputStream) {
            this.inputStream = inputStream;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }
    }
}
