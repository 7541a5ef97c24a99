/*
 * Creates and reads account rows through AccountMapper, keyed by uid. Customer registration also
 * calls insertAccount, and because of REQUIRED propagation it joins the caller's transaction
 * rather than starting its own.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.Account;

import ella.user.server.mapper.AccountMapper;
import ella.user.server.service.AccountService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccountServiceImpl implements AccountService {

    @Autowired
    private AccountMapper elAccountMapper;


    /**
     * 新插入数据账户到数据库
     * @param uid
     * @title insertAccount
     * @return int
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public int insertAccount(String uid){
        // insertSelective writes only the fields set here: uid, creation time and NORMAL status.
        // The remaining columns are left out of the insert.
        Account elAccount = new Account();
        elAccount.setUid(uid);
        elAccount.setCreateTime(new Date());
        elAccount.setStatus("NORMAL");
        return elAccountMapper.insertSelective(elAccount);
    }

    /**
     * 根据uid查询账户信息
     * @param uid
     * @title getAccountByUid
     * @return List
     */
    @Override
    public List<Account> getAccountByUid(String uid){
        List<Account> list =  elAccountMapper.getAccountByUid(uid);
        // A null or empty mapper result becomes null rather than an empty list, so callers must
        // null-check the return value.
        if(list !=null && list.size()>=1){
            return list;
        }
        return null;
    }
}
