package app.account;

public class TaskItem {

    public String name;
    public ServiceTask task;

    /**
     * 
     * @param name item名字
     * @param type 服务类型
     */
    public TaskItem(String name, int type){
        this.name = name;
        
        this.task = ServiceTask.fromType(type);
    }
}
