/*
 * Lists a book's chapters as rows, each tagged with its ChapterInfo under R.id.tag_key so other
 * code can take the chapter from a visible row and call bindItem again with fresh progress.
 * bindItem works out a status from the local file, the download queue or a supplied DownloadInfo,
 * then sets the name color and the downloading icon. The chapter equal to currentChapterId gets
 * its own color.
 */
package cartoon;

import aa.ChapterInfo;
import ba.DownloadManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import com.torbedor.read.DebugConfig;

import downloader.DownloadInfo;

public class ChapterAdapter extends BaseAdapter
{

    public Context            context;
    /**
     * Starts empty so getCount works before setChapters is called.
     */
    public List<ChapterInfo>  chapters = new ArrayList<ChapterInfo>();
    
    /**
     * Rows whose chapter id equals this value get the highlight color; setCurrentChapterId does
     * not redraw rows by itself.
     */
    public int                currentChapterId;
    
    public ChapterAdapter(Context context, int currentChapterId) {
        this.context = context;
        this.currentChapterId = currentChapterId;
    }
    
    public void setCurrentChapterId(int currentChapterId){
        this.currentChapterId = currentChapterId;
    }
    
    @Override
    public int getCount()
    {
        return chapters.size();
    }

    @Override
    public ChapterInfo getItem(int position)
    {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the item id.
        return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChapterInfo chapter = getItem(position);
        
        View view = convertView;
        // Recycled rows are reused, and a row is inflated only when none is given. The tag is
        // reset on every call so a recycled row points at its new chapter.
        if(view == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cartoon_chapter_item, null);
        }
        view.setTag(R.id.tag_key, chapter);
        bindItem(view, chapter, null);
        
        return view;
    }
    
    /**
     * Init ChapterAdapter with chapters above.
     * @param chapters
     */
    public void setChapters(List<ChapterInfo> chapters){
        // Replaces the list reference and notifies attached views to redraw.
        this.chapters = chapters;
        notifyDataSetChanged();
    }

    public List<ChapterInfo> getChapters()
    {
        return chapters;
    }
    
    public void bindItem(View view, ChapterInfo chapter, DownloadInfo progress){
        // 4: downloaded, 2: downloading, 0: not downloaded
        int status;
        // A present file always wins, so a finished chapter shows as downloaded even when a
        // progress report is passed. With no report, the download queue decides between 2 and 0;
        // otherwise the report's status is used as is.
        if(chapter.checkFile()){
            status = 4;
        }else if(progress == null){
            if(DownloadManager.getInstance().isChapterQueued(chapter.bookId, chapter.chapterId)){
                status = 2;
            }else{
                status = 0;
            }
        }else{
            status = progress.status;
        }
        
        ViewGroup container = (ViewGroup) view;
        TextView idTxt = (TextView)container.findViewById(R.id.cartoon_chapter_id_txt);
        ImageView idImg = (ImageView)container.findViewById(R.id.cartoon_chapter_id_image);
        // The current-chapter color takes precedence over the downloaded color.
        if(chapter.chapterId == currentChapterId)
            idTxt.setTextColor(context.getResources().getColor(R.color.md_text_color));
        else if (status == 4)
            idTxt.setTextColor(context.getResources().getColor(R.color.color_cloud_note_mark));
        else
            idTxt.setTextColor(context.getResources().getColor(R.color.cartoon_bookmark_page));
        // The icon shows for any status other than 4 and 0, for example 2 from the queue or
        // another value taken from a progress report.
        if (status != 4 && status != 0)
            idImg.setImageResource(R.drawable.cartoon_chapter_downloading);
        else
            idImg.setImageResource(R.color.transparent);
        idTxt.setText(chapter.chapterName);
        // In debug builds the row gets a content description, with "/free" appended when isVip is
        // set.
        if (DebugConfig.DEBUG_FLAG)
            idTxt.setContentDescription("chapter_item" + (chapter.isVip ? "/free" : ""));
    }

}
