/*
 * Plain data holder for a classified book response: a status code and message plus a body that
 * groups book entries into female, male and secret lists. Each of the three entry classes carries
 * the same five fields (name, download_url, type, id, file_name) with get/set pairs.
 * BodyBean.toString prints the three lists for logging.
 */
package com.torbedor.read.ui.activity.SelectBook;

import java.util.List;

public class ClassifyBean {

    /**
     * Primitive, so it reads 0 when never set; callers cannot tell an absent code from a zero one.
     */
    private int code;
    private String message;
    /**
     * Holds the grouped lists; stays null until setBody runs, so readers must check it before use.
     */
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested class, so it can be created without an enclosing ClassifyBean instance.
     */
    public static class BodyBean {

        /**
         * Lists are stored by reference: the setters keep the caller's list and the getters return
         * that same list, so changes on either side are shared.
         */
        private List<FemaleBook> female;
        private List<MaleBook> male;
        private List<SecretBook> secret;


        public List<FemaleBook> getFemale() {
            return female;
        }

        public void setFemale(List<FemaleBook> female) {
            this.female = female;
        }

        public List<MaleBook> getMale() {
            return male;
        }

        public void setMale(List<MaleBook> male) {
            this.male = male;
        }

        public List<SecretBook> getSecret() {
            return secret;
        }

        public void setSecret(List<SecretBook> secret) {
            this.secret = secret;
        }

        /**
         * Concatenation calls each list's toString; SecretBook and MaleBook entries define no
         * toString of their own and print as class name and hash, while FemaleBook entries print
         * their fields.
         */
        @Override
        public String toString() {
            return "BodyBean{" +
                    "female=" + female +
                    ", male=" + male +
                    ", secret=" + secret +
                    '}';
        }

        /**
         * Field names keep the underscores of download_url and file_name; a mapper that binds by
         * field name, as Gson does by default, matches those keys rather than the camelCase
         * accessor names.
         */
        public static class SecretBook {
            private String name;
            private String download_url;
            /**
             * Primitive int, so an entry without a type reads 0.
             */
            private int type;
            private String id;
            private String file_name;

            /**
             * A camelCase accessor over the underscore field; renaming the field would change the
             * key a field-based mapper reads, but not this method's name.
             */
            public String getDownloadUrl() {
                return download_url;
            }

            public void setDownloadUrl(String download_url) {
                this.download_url = download_url;
            }

            public String getFileName() {
                return file_name;
            }

            public void setFileName(String file_name) {
                this.file_name = file_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
        /**
         * Same five fields and accessors as SecretBook, with no toString override.
         */
        public static class MaleBook {
            private String name;
            private String download_url;
            private int type;
            private String id;
            private String file_name;

            public String getDownloadUrl() {
                return download_url;
            }

            public void setDownloadUrl(String download_url) {
                this.download_url = download_url;
            }

            public String getFileName() {
                return file_name;
            }

            public void setFileName(String file_name) {
                this.file_name = file_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
        /**
         * Same fields as the other two entry classes; only this one overrides toString.
         */
        public static class FemaleBook {

            private String name;
            private String download_url;
            private int type;
            private String id;
            private String file_name;

            public String getDownloadUrl() {
                return download_url;
            }

            public void setDownloadUrl(String download_url) {
                this.download_url = download_url;
            }

            public String getFileName() {
                return file_name;
            }

            public void setFileName(String file_name) {
                this.file_name = file_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * The printed label says FemaleBean rather than the class name, and fields print in a
             * fixed order: download_url, file_name, id, name, type.
             */
            @Override
            public String toString() {
                return "FemaleBean{" +
                        "download_url='" + download_url + '\'' +
                        ", file_name='" + file_name + '\'' +
                        ", id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", type=" + type +
                        '}';
            }
        }
    }
}
