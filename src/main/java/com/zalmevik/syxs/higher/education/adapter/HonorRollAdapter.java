package com.zalmevik.syxs.higher.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.ExcitationActivity;
import com.zalmevik.syxs.higher.education.activity.honorrollactivity.HonorRollActivity;
import com.zalmevik.syxs.higher.education.application.MyApplication;
import com.zalmevik.syxs.higher.education.commonUtil.Constants;
import com.zalmevik.syxs.higher.education.commonUtil.DateUtils;
import com.zalmevik.syxs.higher.education.model.EvaluateSocketRquest;
import com.zalmevik.syxs.higher.education.model.ListBean;
import com.zalmevik.syxs.higher.education.model.StudentInfosBean;
import com.zalmevik.syxs.higher.education.socket.SocketConstants;
import com.zalmevik.syxs.higher.education.socket.WebSocketManager;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachToolMsg;
import com.zalmevik.syxs.higher.education.socket.message.ControlTeachingContainMsg;
import com.zalmevik.syxs.higher.education.socket.message.MsgRepost;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * Lists students with name, score and a rank icon for the top three rows. Tapping a row toggles
 * its selection, which is kept by uid in chosenUids, and reports it to the click listener. The
 * arrow sends a WebSocket request for that student's score detail and then opens
 * ExcitationActivity. sendEvaluateNoticeToWebsocket sends a teacher evaluation the same way. The
 * constructor clears the static HonorRollActivity.lstStudent.
 */
public class HonorRollAdapter extends RecyclerView.Adapter<HonorRollAdapter.ViewHolder> {
    private List<StudentInfosBean> honorRollModelList;
    private Context context;
    /**
     * Row clicks are wired only when this is set before binding; rows bound while it is null get
     * no selection click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public GoNextPage goNextPage;

    public void setGoNextPage(GoNextPage goNextPage) {
        this.goNextPage = goNextPage;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh; chosenUids is kept, so uids
     * already chosen stay selected if they appear in the new list.
     */
    public void setHonorRollModelList(List<StudentInfosBean> honorRollModelList) {
        this.honorRollModelList = honorRollModelList;
    }

    public HonorRollAdapter(Context context, List<StudentInfosBean> honorRollModelList) {
        this.context = context;
        this.honorRollModelList = honorRollModelList;
        // Clears the list held statically by HonorRollActivity, so every new adapter starts with
        // no student ticked.
        HonorRollActivity.lstStudent.clear();//清空数组，使得这个班级的item的勾选全部为false
    }

    /**
     * Keyed by uid rather than position, so a selection follows the student through view recycling
     * and list changes.
     */
    private List<String> chosenUids = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_honor_roll, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        Log.e("wy","116 honorRollModelList大小: "+honorRollModelList.size());
        return honorRollModelList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;//item布局
        ImageView iv_roll;//item背景
        TextView tv_studentName, tv_studentPoint;//学生姓名、该学生分数
        ImageView iv_isChoose;//item是否勾选
        ImageView iv_my_rank;//item被点中时背景图案的更换
        ImageView iv_GoNextPage;//item往下一页跳转

        public ViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            iv_roll = view.findViewById(R.id.iv_roll);
            tv_studentName = view.findViewById(R.id.tv_student_name);
            tv_studentPoint = view.findViewById(R.id.tv_student_point);
            iv_isChoose = view.findViewById(R.id.iv_isChoose);
            iv_my_rank = view.findViewById(R.id.iv_my_rank);
            iv_GoNextPage = view.findViewById(R.id.iv_GoNextPage);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("wy", "honorRollModelList大小: " + honorRollModelList.size());
        StudentInfosBean bean = honorRollModelList.get(position);
        // The look is rebuilt from chosenUids on every bind, so a recycled row never keeps the
        // previous student's selection.
        if (chosenUids.contains(bean.getUid())) {
            holder.iv_roll.setBackground(context.getResources().getDrawable(R.mipmap.ischoose_background));
            holder.iv_isChoose.setVisibility(View.VISIBLE);
        } else {
            holder.iv_roll.setBackground(context.getResources().getDrawable(R.mipmap.unchoose));
            holder.iv_isChoose.setVisibility(View.GONE);
        }
        if (mOnItemClickLitener != null) {
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection toggles on the per-student uid in chosenUids.
                    String uid = honorRollModelList.get(position).getUid();
                    // A second tap on a chosen student unselects them; the background, tick and
                    // listener call follow the new state.
                    if (chosenUids.contains(uid)) {
                        chosenUids.remove(uid);
                        // Holds only the outcome of the latest tap: choose A, choose B, then
                        // unchoose B, and it is false while A is still chosen.
                        Constants.isChoose = false;
                        holder.iv_roll.setBackground(context.getResources().getDrawable(R.mipmap.unchoose));
                        holder.iv_isChoose.setVisibility(View.GONE);
                        // The listener's position argument gets the uid parsed as an int, not the
                        // adapter position; a uid that is not numeric throws
                        // NumberFormatException.
                        mOnItemClickLitener.onItemClick(holder.itemView, Integer.parseInt(honorRollModelList.get(position).getUid()), false);
                    } else {
                        chosenUids.add(uid);
                        Constants.isChoose = true;
                        holder.iv_roll.setBackground(context.getResources().getDrawable(R.mipmap.ischoose_background));
                        holder.iv_isChoose.setVisibility(View.VISIBLE);
                        Log.e("wy", "选中: ");
                        mOnItemClickLitener.onItemClick(holder.itemView, Integer.parseInt(honorRollModelList.get(position).getUid()), true);
                    }
                }
            });
        }
        // Positions 3 and up get no rank icon; a recycled row's icon is cleared.
        if (position == 0) { //三个学生的英雄榜图标
            holder.iv_my_rank.setBackground(context.getResources().getDrawable(R.mipmap.scorefirst));
        } else if (position == 1) {
            holder.iv_my_rank.setBackground(context.getResources().getDrawable(R.mipmap.scoretwo));
        } else if (position == 2) {
            holder.iv_my_rank.setBackground(context.getResources().getDrawable(R.mipmap.scorethree));
        } else {
            holder.iv_my_rank.setBackground(null);
        }
        //学生姓名
        Log.e("wy", "StudentName: " + bean.getName());
        holder.tv_studentName.setText(bean.getName());
        // The score is shown with the 分 suffix, so 85 shows as 85分.
        holder.tv_studentPoint.setText(bean.getTotalScore() + "分");

        //item往下一页跳转
        holder.iv_GoNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("wy", "go to mark detail: ");
                //询问学生评分表信息
                getMarkDetailFromStudentId(1, honorRollModelList.get(position).getUid());

                // The activity opens right after the query is sent, without waiting for any reply.
                Intent intentScore = new Intent(context, ExcitationActivity.class);
                context.startActivity(intentScore);
            }
        });
    }

    /**
     * The second parameter is named position, but onBindViewHolder passes the student's uid there.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, boolean bool);
    }

    public interface GoNextPage {
        void GoDetailNextPage(StudentInfosBean bean);
    }

    /**
     * 教师评价功能，发送评价信息到后台
     *
     * @param index     编号
     * @param nType     类型
     * @param userId    用户id
     * @param data      评价语
     * @param writeType 评价类型
     */
    public void sendEvaluateNoticeToWebsocket(int index, int nType, int userId, String data, int writeType) {

        // Builds a single ListBean entry; the request carries the device sn, the command value 19
        // and writeType.
        ListBean listBean = new ListBean(index, nType, data, userId);
        List<ListBean> listBeans = new ArrayList<>();
        listBeans.add(listBean);
        EvaluateSocketRquest evaluateSocketRquest = new EvaluateSocketRquest(MyApplication.getInstance().getSn(), 19, listBeans, writeType);
        // The sequence number comes from DateUtils.getTimeStampRandom, and the token is read from
        // SPUtils on every send.
        MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom() + "", "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), evaluateSocketRquest, false);
        // The sequence is recorded with MyApplication under 19 before the message goes out on the
        // socket.
        MyApplication.getInstance().addList(19, msgRepost.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(msgRepost);
    }

    /*查询当前学生多少得分信息*/
    public void getMarkDetailFromStudentId(int sType,String nStudentId){
        // Nearly every field is zero or null; only the device sn, the value 22, the "0" string,
        // sType and the student id carry data.
        ControlTeachToolMsg msg=new ControlTeachToolMsg(MyApplication.getInstance().getSn(),22,0,0,null
                ,0,0,0,0,0,0,0,0,null,"0",sType,nStudentId);
        ControlTeachingContainMsg msg1 =new ControlTeachingContainMsg(22,msg);
        MsgRepost msgRepost = new MsgRepost(DateUtils.getTimeStampRandom() + "", "", SocketConstants.COMMAND_TYPE_MSG, SPUtils.getInstance().getString("token"), msg1, false);
        // The sequence is recorded under 13 before sending, not under the 22 used in the message.
        MyApplication.getInstance().addList(13, msgRepost.getMsgSeq());
        WebSocketManager.getInstance().sendMsg(msgRepost);
    }
}
