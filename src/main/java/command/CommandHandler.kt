package command

import java.io.PrintWriter

interface CommandHandler {
    /**
     * 执行命令
     * @param command 要执行的命令
     * @param out 结果输出流
     * @param args 参数列表
     */
    fun execute(command:String, out:PrintWriter, args:Array<out String>?): Boolean

    companion object{
        /**
         * Process-wide handler. It stays null until something assigns it.
         */
        var handler : CommandHandler? = null
    }
}
