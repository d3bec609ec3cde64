/*
 * Loads the customer list for the users list fragment and prepares it for an alphabetical index.
 * Each name is converted to lowercase toneless pinyin with pinyin4j, and its first letter,
 * uppercased, becomes the entry's sort letter, or "#" when it is not A to Z. The list is then
 * sorted with a TestUserEntity instance as comparator, and getLetters yields the distinct sort
 * letters in list order. The pinyin output format is set once in the constructor and reused for
 * every conversion.
 */
package com.dorvoria.skin.prester;

import android.text.TextUtils;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.skin.SkinApi;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.fragment.UsersListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 客户列表
 */
public class UsersListPresenter extends XPresent<UsersListFragment> {

    private SkinApi skinApi = RetrofitManager.getInstance().create(SkinApi.class);
    /**
     * Shared by every character conversion in parserWordsToPinyin.
     */
    private HanyuPinyinOutputFormat mOutputFormat;

    public UsersListPresenter() {
        mOutputFormat = new HanyuPinyinOutputFormat();
        mOutputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public void requestUserList() {
        // Called with an empty string; the fragment must be attached at call time for the
        // lifecycle binding.
        skinApi.requestUsersList("")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<TestUserEntity>>>(){
                    @Override
                    public void onNext(BaseResponse<List<TestUserEntity>> response) {
                        // filledData returns an empty list for null data, so the view always
                        // receives a list, never null.
                        List<TestUserEntity> data = filledData(response.getData());
                        // A new TestUserEntity serves as the comparator; Collections.sort is
                        // stable and reorders the list in place.
                        if (data != null) {
                            // 按首字母排序
                            Collections.sort(data, new TestUserEntity());
                        }
                        getV().getUserListSucceed(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().getUserListFail(e.getMessage());
                    }
                }));
    }

    /**
     * 填充排序首字母
     * @return
     */
    private List<TestUserEntity> filledData(List<TestUserEntity> initList) {
        // Sets the sort letter on each incoming entity in place and collects them into a new list;
        // a null input yields an empty list.
        List<TestUserEntity> list = new ArrayList<>();
        if (initList != null) {
            for (int i = 0; i < initList.size(); i++) {
                TestUserEntity entity = initList.get(i);
                // 汉字转换成拼音
                String pinyin = parserWordsToPinyin(entity.getName());
                // For example, a name starting with 张 converts to "zhang..." and gets "Z", "Anna"
                // gets "A", and a name starting with a digit gets "#".
                if (!TextUtils.isEmpty(pinyin)) {
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        entity.setSortLetters(sortString.toUpperCase());
                    } else {
                        entity.setSortLetters("#");
                    }
                } else {
                    // Reached when the converted name is empty after trimming.
                    entity.setSortLetters("#");
                }
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * 获取列表中混有的首字母
     * @param initList
     * @return
     */
    public List<String> getLetters(List<TestUserEntity> initList) {
        // Keeps first-occurrence order, so on the sorted list the letters come out in index order
        // without duplicates.
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < initList.size(); i++) {
            TestUserEntity entity = initList.get(i);
            if (!letters.contains(entity.getSortLetters())) {
                letters.add(entity.getSortLetters());
            }
        }
        return letters;
    }

    /**
     * 将词语转化为拼音
     * @param words
     * @return
     */
    private String parserWordsToPinyin(String words) {
        // An empty name maps to "#", which fails the letter test in filledData and is filed under
        // "#".
        if (StringUtils.isEmpty(words)) {
            return "#";
        }
        String result = "";
        char[] chars = words.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            char word = chars[j];
            // Characters above 128 go to pinyin4j, and ASCII passes through unchanged; pinyin4j
            // returns null for characters it has no reading for, and those are kept as they are.
            if (word > 128) {
                try {
                    String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word, mOutputFormat);
                    if (pinyinArray == null) {
                        result += word;
                    } else {
                        // For a character with several readings, the first reading pinyin4j lists
                        // is used.
                        result += pinyinArray[0];
                    }
                } catch (Exception e) {
                    // A conversion exception drops that character from the result, and the loop
                    // continues with the next one.
                    e.printStackTrace();
                }
            } else {
                result += word;
            }
        }
        // Trimming removes leading spaces, so the first-letter test in filledData sees the first
        // visible character.
        return result.trim();
    }
}
