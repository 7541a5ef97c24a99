/*
 * Looks up an operation user by uid and updates that user's login time, passing the uid straight
 * to the mapper in both cases.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.OperationUser;

import ella.user.server.mapper.OperationUserMapper;
import ella.user.server.service.OperationUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperationUserServiceImpl implements OperationUserService {
    @Autowired
    private OperationUserMapper operationUserMapper;

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public OperationUser selectByUid(String uid) {
        return operationUserMapper.selectByUid(uid);
    }
    
    @Override
    public int updateLoginTime(String uid) {
        return operationUserMapper.updateLoginTime(uid);
    }
}
