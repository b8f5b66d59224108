/*
 * Plain data holders for a response made of an int code, a message and a body of three book lists.
 * BodyBean groups the lists, and FemaleBean, MaleBean and SecretBean share the same five fields.
 * Each field can be read both as a public field and through getters and setters. Nothing validates
 * or copies values; setters store the given reference as it is.
 */
package gj;

import java.util.List;

public class BookListData
{
    /**
     * May be null when unset; getBody returns the field directly, so callers must check it before
     * reading the lists.
     */
    public BodyBean body;
    /**
     * Zero until set, because an int field defaults to zero; nothing here maps code values to
     * meanings.
     */
    public int code;
    public String message;

    public BodyBean getBody()
    {
        return this.body;
    }

    public int getCode()
    {
        return this.code;
    }

    public String getMessage()
    {
        return this.message;
    }

    public void setBody(BodyBean body)
    {
        this.body = body;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Holds the three lists side by side; each can be null independently, and the getters hand
     * back the stored list, so changes made through it show in this bean.
     */
    public static class BodyBean
    {
        public List<FemaleBean> females;
        public List<MaleBean> males;
        public List<SecretBean> secrets;

        public List<FemaleBean> getFemales()
        {
            return this.females;
        }

        public List<MaleBean> getMales()
        {
            return this.males;
        }

        public List<SecretBean> getSecrets()
        {
            return this.secrets;
        }

        public void setFemales(List<FemaleBean> females)
        {
            this.females = females;
        }

        public void setMales(List<MaleBean> males)
        {
            this.males = males;
        }

        public void setSecrets(List<SecretBean> secrets)
        {
            this.secrets = secrets;
        }

        /**
         * A null list prints as null, and the labels are singular (female, male, secret) although
         * the fields are plural.
         */
        @Override
        public String toString()
        {
            return "BodyBean{female=" + this.females + ", male=" + this.males + ", secret=" + this.secrets + '}';
        }

        /**
         * Entry of the females list; the underscore field names match the download_url and
         * file_name keys that ClassifyBookBean.fromJson reads.
         */
        public static class FemaleBean
        {
            public String download_url;
            public String file_name;
            /**
             * id stays a String here, whereas ClassifyBookBean.fromJson reads the same key as an
             * int.
             */
            public String id;
            public String name;
            public int type;

            public String getDownloadUrl()
            {
                return this.download_url;
            }

            public String getFileName()
            {
                return this.file_name;
            }

            public String getId()
            {
                return this.id;
            }

            public String getName()
            {
                return this.name;
            }

            public int getType()
            {
                return this.type;
            }

            /**
             * Setter parameters use camelCase but write the snake_case field, so renaming a field
             * means updating its setter and getter by hand.
             */
            public void setDownloadUrl(String downloadUrl)
            {
                this.download_url = downloadUrl;
            }

            public void setFileName(String fileName)
            {
                this.file_name = fileName;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setType(int type)
            {
                this.type = type;
            }

            /**
             * Quotes the string fields and leaves type unquoted, so a null name prints as
             * name='null'.
             */
            @Override
            public String toString()
            {
                return "FemaleBean{download_url='" + this.download_url + '\'' + ", file_name='" + this.file_name + '\'' + ", id='" + this.id + '\'' + ", name='" + this.name + '\'' + ", type=" + this.type + '}';
            }
        }

        /**
         * Same fields as FemaleBean but without a toString, so BodyBean.toString shows males
         * entries in the default Object form.
         */
        public static class MaleBean
        {
            public String download_url;
            public String file_name;
            public String id;
            public String name;
            public int type;

            public String getDownloadUrl()
            {
                return this.download_url;
            }

            public String getFileName()
            {
                return this.file_name;
            }

            public String getId()
            {
                return this.id;
            }

            public String getName()
            {
                return this.name;
            }

            public int getType()
            {
                return this.type;
            }

            public void setDownloadUrl(String downloadUrl)
            {
                this.download_url = downloadUrl;
            }

            public void setFileName(String fileName)
            {
                this.file_name = fileName;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setType(int type)
            {
                this.type = type;
            }
        }

        /**
         * Also mirrors FemaleBean and lacks a toString; entries of secrets print in the default
         * Object form too.
         */
        public static class SecretBean
        {
            public String download_url;
            public String file_name;
            public String id;
            public String name;
            public int type;

            public String getDownloadUrl()
            {
                return this.download_url;
            }

            public String getFileName()
            {
                return this.file_name;
            }

            public String getId()
            {
                return this.id;
            }

            public String getName()
            {
                return this.name;
            }

            public int getType()
            {
                return this.type;
            }

            public void setDownloadUrl(String downloadUrl)
            {
                this.download_url = downloadUrl;
            }

            public void setFileName(String fileName)
            {
                this.file_name = fileName;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setType(int type)
            {
                this.type = type;
            }
        }
    }
}
