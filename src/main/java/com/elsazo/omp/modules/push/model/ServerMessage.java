/*
 * Link message whose type is fixed at 6, the code onClickMessage parses as ServerMessage.
 */
package com.elsazo.omp.modules.push.model;

import java.io.Serializable;

public class ServerMessage extends LinkMessage implements Serializable {
    public static final long serialVersionUID = -1112759442108303691L;


    @Override
    public int getMessageType() {
        return 6;
    }
}
