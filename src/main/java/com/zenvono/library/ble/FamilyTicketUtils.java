/*
 * Checks and removes the per-family QR and status files that sit under the app files directory in
 * a folder named by familyID. Names follow phoneKey + pay-channel word + suffix. checkTicketStatus
 * reports state by whether the QR file exists and by what the status file holds. The delete
 * methods clear either one channel's file pair or the whole family folder.
 */
package com.zenvono.library.ble;

import com.zenvono.library.util.FileUtils;
import com.zenvono.library.util.HexUtils;
import com.zenvono.library.util.KeyUtils;

import java.io.File;

public class FamilyTicketUtils {


    /**
     * 根据本地存储的文件,检查指定FamilyID的二维码状态
     *
     * @return -1-> 未生成二维码 , 0->二维码可用(出站) ,1->二维码可交易 (进站)
     */
    public static int checkTicketStatus(String familyID, int payChannelType, String phoneNumber) {
        // An unknown payChannelType is only logged and leaves payChannel empty, so the paths end
        // in just phoneKey plus the suffix.
        String phoneKey = KeyUtils.fileKey(phoneNumber);
        String payChannel = "";
        switch (payChannelType) {
            case 1:
                payChannel = "metropay";
                break;
            case 2:
                payChannel = "wechatmetropay";
                break;
            case 3:
                payChannel = "unionmetropay";
                break;
            default:
                com.zenvono.library.log.LogUtil.e("FamilyTicketUtils128", "错误 未定义的支付渠道");
        }


        // Example path: <files dir>/<familyID>/<phoneKey>metropaymetro_qr.metro for channel 1.
        String qrPath = FileUtils.getAppFilesDir() + File.separator + familyID + File.separator + phoneKey + payChannel + "metro_qr.metro";
        String statusPath = FileUtils.getAppFilesDir() + File.separator + familyID + File.separator + phoneKey + payChannel + "status.metro";

         File qrFile = new File(qrPath);
        // Only the QR file decides whether a ticket exists. The status file is read only then; if
        // it is missing or returns null, status stays "" and the method returns 0.
        if (qrFile.exists()) {
            String status = "";
            byte[] statusBytes = FileUtils.readFileBytes(statusPath);
            if (statusBytes != null) {
                status = HexUtils.bytesToAscii(statusBytes);
            }
             // Only "in" gives 1; "out" and any other content give 0.
             if (status.equals("in")) {
                return 1;
            } else if (status.equals("out")) {
                return 0;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }


    /**
     * 根据手机号和支付方式移除文件
     */

    public static void removeTicketFiles(String familyID, int payChannelType, String phoneNumber) {

        String phoneKey = KeyUtils.fileKey(phoneNumber);
        String payChannel = "";
        switch (payChannelType) {
            case 1:
                payChannel = "metropay";
                break;
            case 2:
                payChannel = "wechatmetropay";
                break;
            case 3:
                payChannel = "unionmetropay";
                break;
            default:
                com.zenvono.library.log.LogUtil.e("FamilyTicketUtils128", "错误 未定义的支付渠道");
        }

        String qrPath = FileUtils.getAppFilesDir() + File.separator + familyID + File.separator + phoneKey + payChannel + "metro_qr.metro";
        String statusPath = FileUtils.getAppFilesDir() + File.separator + familyID + File.separator + phoneKey + payChannel + "status.metro";

        File qrFile = new File(qrPath);
        File statusFile = new File(statusPath);
        // The two files are deleted separately, and each delete's result is ignored, so one may
        // remain if the other is removed.
        if (qrFile.exists()) {
            qrFile.delete();
        }
        if (statusFile.exists()) {
            statusFile.delete();
        }

    }

    /**
     * 删除指定familyID的本地目录
     */

    public static void deleteFamilyDir(String familyID) {
        // Removes the whole familyID folder, which clears every channel's files at once.
        String qrPath = FileUtils.getAppFilesDir() + File.separator + familyID;
        File qrFile = new File(qrPath);
        deleteRecursively(qrFile);
    }

    /**
     * Deletes depth first, emptying each subdirectory before deleting it, because File.delete does
     * not remove a non-empty directory.
     */
    public static void deleteRecursively(File file) {
        //递归删除文件
        if (file == null || !file.exists()) {
            System.out.println("文件删除失败,请检查文件路径是否正确");
            return;
        }
        //遍历根目录下面的文件（包括文件夹）
        for (File childFile : file.listFiles()) {
            String name = file.getName();
            System.out.println(name);
            if (childFile.isDirectory()) {
                //递归删除文件夹下面的文件
                deleteRecursively(childFile);
            } else {
                childFile.delete();
            }
        }
        // Runs after the loop so the directory is already empty when it is deleted.
        file.delete();
    }


}
