/*
 * Holds the state of an account form being edited and performs its lookups. These lookups are: the
 * user's games, their child accounts for the chosen game, one account's server list, and deletion
 * of an uploaded screenshot. mAccountBean is the shared selection; findSubAccount,
 * requestServerList and requestDeleteNetPic read its game id, child account id or bespeak id. It
 * must therefore be set before those calls. requestServerList chains onto requestAccountList and
 * then picks one account from that result. Picture lists and the price are kept only for the
 * screen that owns this instance through ModelHolder.
 */
package com.quavivo.text.uivtl.model;

import android.support.annotation.NonNull;

import com.quavivo.text.bean.AccountInfoBean;
import com.quavivo.text.bean.DisplaceAccountBean;
import com.quavivo.text.bean.SelectRecycleGameBean;
import com.quavivo.text.http.AppApi;
import com.quavivo.text.listener.ModelDataCallback;
import com.quavivo.text.util.Comm;
import com.kymjs.rxvolley.client.HttpParams;
import com.liang530.rxvolley.HttpJsonCallBackDialog;
import com.liang530.rxvolley.NetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TableAccountInfoModel {
    /**
     * This field is stored as a whole number; see setAccountPrice for the truncation.
     */
    private int mPrice;

    public List<String> getCacheLocalPic() {
        return this.cacheLocalPic;
    }

    public List<String> getCacheNetPic() {
        return this.cacheNetPic;
    }

    /**
     * This interface lets a screen or fragment hand out the single model instance it owns, so
     * several views can share the same form state.
     */
    public interface ModelHolder {
        TableAccountInfoModel getModel();
    }

    /**
     * The getters return these list objects themselves, not copies, so changes a caller makes are
     * seen by every other holder of the model.
     */
    private List<String> cacheLocalPic = new ArrayList<>();
    private List<String> cacheNetPic = new ArrayList<>();
    /**
     * This field starts as an empty bean, so reads before setAccountBean see that bean's default
     * ids rather than throwing.
     */
    private DisplaceAccountBean mAccountBean = new DisplaceAccountBean();

    public DisplaceAccountBean getAccountBean() {
        return mAccountBean;
    }

    public void setAccountBean(DisplaceAccountBean accountBean) {
        mAccountBean = accountBean;
    }

    public void requestGameList(final ModelDataCallback<List<SelectRecycleGameBean>> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(true);
        NetRequest.request(this).setParams(params).get(AppApi.GET_MY_GAME, new HttpJsonCallBackDialog<AccountInfoBean>() {

            @Override
            public void onDataSuccess(AccountInfoBean data) {
                // A null body or a null data wrapper becomes a 400 failure instead of an empty
                // list.
                if (data != null && data.getData() != null) {
                    List<SelectRecycleGameBean> gameBeanList = simplifyGameList(data);
                    modelDataCallback.onDataCallback(gameBeanList);
                } else {
                    modelDataCallback.onFailCallback(400, "无数据");
                }
            }

            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                modelDataCallback.onFailCallback(t, strMsg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }

    @NonNull
    private List<SelectRecycleGameBean> simplifyGameList(AccountInfoBean data) {
        List<SelectRecycleGameBean> selectRecycleGameBeanList = new ArrayList<>();
        List<AccountInfoBean.Account> accountList = data.getData().getAccount_list();
        int gameID;
        // Each account becomes one selectable game entry. Its name is run through
        // Comm.transformPinYin and stored as the sort key, and its game id is parsed with
        // Integer.parseInt, which throws on non-numeric text.
        if (accountList.size() > 0) {

            for (int i = 0; i < accountList.size(); i++) {
                SelectRecycleGameBean gameBean = new SelectRecycleGameBean();

                String selectName = Comm.transformPinYin(accountList.get(i).getGameName());
                gameBean.setSelectPinYin(selectName);

                gameBean.setSelectFirstPinYin(gameBean.getSelectFirstPinYin());

                gameBean.setSelectName(accountList.get(i).getGameName());

                gameBean.setGameIconPath(accountList.get(i).getIcon());

                gameID = Integer.parseInt(accountList.get(i).getGameid());

                gameBean.setSelectId(gameID);

                boolean isSame = false;

                // This is a linear scan for an earlier entry with the same game id. Only the first
                // account per game survives; for example, accounts with game ids 5, 7 and 5 yield
                // entries 5 and 7.
                for (int j = 0; j < selectRecycleGameBeanList.size(); j++) {
                    if (selectRecycleGameBeanList.get(j).getSelectId() == gameID) {
                        isSame = true;
                        break;
                    }
                }

                if (!isSame) {
                    selectRecycleGameBeanList.add(gameBean);
                }

            }
        }

        //按拼音排序
        Collections.sort(selectRecycleGameBeanList, new Comparator<SelectRecycleGameBean>() {
            // Entries are ordered by String.compareTo on the stored pinyin key, which compares
            // UTF-16 characters lexicographically, so the result is case-sensitive.
            public int compare(SelectRecycleGameBean s1, SelectRecycleGameBean s2) {
                return s1.getSelectPinYin().compareTo(s2.getSelectPinYin());
            }
        });
        return selectRecycleGameBeanList;
    }

    public void requestAccountList(final ModelDataCallback<List<AccountInfoBean.Account>> modelDataCallback) {
        HttpParams params = AppApi.getHttpParams(true);
        // Account type 1 is sent as the filter. The response is then narrowed on the client to the
        // currently selected game.
        params.put("account_type", 1);

        NetRequest.request(this).setParams(params).get(AppApi.GET_CHILD_ACCOUNT, new HttpJsonCallBackDialog<AccountInfoBean>() {
            @Override
            public void onDataSuccess(AccountInfoBean data) {
                super.onDataSuccess(data);
                if (data != null && data.getData() != null) {
                    // The filtered list is never null; it is empty when no account belongs to the
                    // selected game.
                    ArrayList<AccountInfoBean.Account> subAccountList = findSubAccount(data);
                    modelDataCallback.onDataCallback(subAccountList);
                } else {
                    modelDataCallback.onFailCallback(400, "无数据");
                }
            }

            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                modelDataCallback.onFailCallback(t, strMsg);
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                modelDataCallback.onFailCallback(errorNo, strMsg);
            }
        });
    }

    @NonNull
    private ArrayList<AccountInfoBean.Account> findSubAccount(AccountInfoBean data) {
        ArrayList<AccountInfoBean.Account> subAccountList = new ArrayList<>();
        List<AccountInfoBean.Account> accountList = data.getData().getAccount_list();
        if (accountList.size() > 0) {
            for (AccountInfoBean.Account account : accountList) {
                // Game ids are compared as strings. A bean game id of 12 matches an account gameid
                // of "12" but not "012".
                if (account.getGameid().equals(String.valueOf(mAccountBean.getGameid()))) {
                    subAccountList.add(account);
                }
            }
        }
        return subAccountList;
    }

    /**
     * The given list replaces the cached one by reference, so later edits to imgUrlList also
     * change cacheNetPic.
     */
    public void setNetPic(List<String> imgUrlList) {
        this.cacheNetPic = imgUrlList;
    }

    public void requestServerList(final ModelDataCallback<List<String>> callback) {
        requestAccountList(new ModelDataCallback<List<AccountInfoBean.Account>>() {
            @Override
            public void onDataCallback(List<AccountInfoBean.Account> data) {
                // The list is scanned for the first account whose parsed id equals the bean's
                // child account id. That account's gameservice array is copied into a new list,
                // and the loop stops after reporting it.
                for (int i = 0; i < data.size(); i++) {
                    long accId = mAccountBean.getChild_acc_id();
                    AccountInfoBean.Account account = data.get(i);
                    long accountId = Long.parseLong(account.getAccountId());
                    if (accId == accountId) {
                        String[] gameservice = account.getGameservice();
                        List<String> servers = new ArrayList<>();
                        for (int j = 0; j < gameservice.length; j++) {
                            servers.add(gameservice[j]);
                        }
                        callback.onDataCallback(servers);
                        break;
                    }
                }
            }

            @Override
            public void onFailCallback(int errorCode, String msg) {
                callback.onFailCallback(errorCode, msg);
            }
        });
    }

    public void requestDeleteNetPic(final int index, final ModelDataCallback<Integer> callback) {
        HttpParams httpParams = AppApi.getHttpParams(true);
        httpParams.put("type", 1);
        httpParams.put("bespeakid", String.valueOf(mAccountBean.getBespeakid()));
        // The server expects a 1-based position, so list index 0 is sent as position 1. The
        // bespeak id is read from the current bean when the request is built.
        httpParams.put("position", index + 1);

        NetRequest.request(this).setParams(httpParams).post(AppApi.SAVED_SCREENSHOT_DELETE, new HttpJsonCallBackDialog() {
            @Override
            public void onJsonSuccess(int t, String strMsg, String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    // The outcome is read from the "code" field of the raw response: 200 is passed
                    // on as 200, and any other code becomes a 400 failure.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        callback.onDataCallback(200);
                    } else {
                        callback.onFailCallback(400, "删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailCallback(400, "服务器异常");
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg, String headers) {
                callback.onFailCallback(errorNo, strMsg);
            }
        });
    }

    public void setAccountPrice(float money) {
        // The cast truncates toward zero: 12.9 becomes 12 and -1.5 becomes -1.
        mPrice = (int) money;
    }

    public int getAccountPrice() {
        return mPrice;
    }
}
