package com.solvaria.tracklit.bussinesslayer;

import com.solvaria.tracklit.ServerTestBase;
import com.solvaria.tracklit.models.responsemodels.ResponseModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class UserFacadeLoginTest extends ServerTestBase {

    private ResponseModel login(String user, String password) throws Exception {
        final ResponseModel[] reply = new ResponseModel[1];
        new UserFacade().Login(user, password, r -> reply[0] = r, RuntimeEnvironment.getApplication());
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void loginGetsTheUserAndAWrongPasswordGetsFail() throws Exception {
        ResponseModel ok = login("demo", "demo123");
        assertEquals(200, ok.Error_Code);
        assertEquals("SUCCESS", ok.code);
        assertEquals("1", ok.userid);
        assertEquals(2, ok.devicecount);

        ResponseModel wrong = login("demo", "wrong");
        assertEquals(200, wrong.Error_Code);
        assertEquals("FAIL", wrong.code);
    }
}
