/*
 * Uploads a local file to an object storage bucket in parts, where every storage request
 * (initiate, upload part, complete, list parts) is preceded by a call to
 * VodClient.queryAssetAuthority for a signature. That signature is split into access key, expiry
 * and signature values and sent through a VodObsClient built from the client's endpoint and
 * credentials. There are two entry flows. In one, the caller supplies the upload id and the parts
 * already uploaded. In the other, the service keeps its own resume record in an XML file keyed by
 * object key, bucket and whole-file MD5. Missing parts are uploaded either one at a time or on a
 * fixed thread pool, depending on the configured concurrency level; the part ETags are then sorted
 * by part number and the upload is completed. The FileMeta passed in is shared, mutable state: its
 * ETag list, upload id, part count and part number are rewritten during a run, and the listener is
 * told about init, each part, completion and errors.
 */
package com.huawei.upload.vod.service;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.huawei.upload.common.exception.ValidatorException;
import com.huawei.upload.common.exception.VodException;
import com.huawei.upload.common.obs.VodObsClient;
import com.huawei.upload.common.obs.model.FileMeta;
import com.huawei.upload.common.obs.model.ObsCompleteMultipartUploadRequest;
import com.huawei.upload.common.obs.model.ObsInitiateMultipartUploadRequest;
import com.huawei.upload.common.obs.model.ObsListPartsRequest;
import com.huawei.upload.common.obs.model.ObsUploadPartRequest;
import com.huawei.upload.vod.client.ClientConfig;
import com.huawei.upload.vod.client.VodClient;
import com.huawei.upload.vod.model.AssetAuthorityReq;
import com.huawei.upload.vod.model.AssetAuthorityRsp;
import com.obs.services.ObsConfiguration;
import com.obs.services.internal.Constants;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.InitiateMultipartUploadResult;
import com.obs.services.model.ListPartsResult;
import com.obs.services.model.Multipart;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.PartEtag;
import com.obs.services.model.UploadPartResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * Used as a shared instance from getInstance; the injected Context only serves to place the XML
 * resume record in the app's files directory.
 */
public class ObsService extends BaseService {

    /**
     * Used only to turn a failed authority response into JSON for exception messages.
     */
    private static Gson gson = new Gson();
    private static ObsService instance;

    private static String TAG = "modify by jordan";

    /**
     * Read only by the XML-resume multipartUpload; while it is null that method falls back to its
     * default record path.
     */
    private Context context;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ObsService getInstance() {
        if (instance == null) {
            instance = new ObsService();
        }
        return instance;
    }

    public void injectContext(Context context) {
        this.context = context;
    }


    /**
     * Delegates to the XML-resume variant with no listener, so any failure shows up only as a null
     * result.
     */
    public CompleteMultipartUploadResult multipartUpload(FileMeta fileMeta, VodClient vodClient) {
        return multipartUpload(fileMeta, vodClient, null);
    }

    /**
     * Resume flow with caller-held state. uploadId and uploadedParts must both be null (fresh
     * upload) or both be set (resume). Parts listed in uploadedParts are skipped during upload and
     * merged back in before completion. Once the storage client is open, every Throwable is passed
     * to the listener and turned into a null return, so the caller never sees an exception from
     * that point on.
     */
    public CompleteMultipartUploadResult multipartUpload(FileMeta fileMeta, VodClient vodClient,
                                                         OnPartEtagUploadedListener onPartEtagUploadedListener, List<PartEtag> uploadedParts, String uploadId) {
        // Cleared so the ETag list holds only this run's parts plus the resumed ones; progress
        // percentages are computed from its size.
        fileMeta.getPartEtags().clear();

        // ObsConfig supplies part size, concurrency and endpoint, so its absence is reported
        // before any network work.
        if (vodClient.getObsConfig() == null) {
            ValidatorException.throwsException("ObsConfig is not exist!");
        }

        List<PartEtag> partETags = new ArrayList<PartEtag>();

        // s6, 初始化
        if (uploadedParts == null && uploadId != null) {
            // An upload id without the parts already done cannot be resumed, nor can parts without
            // their upload id; both cases are rejected up front.
            ValidatorException.throwsException("UploadedParts can not be null when uploadId is exist!");
        }

        if (uploadedParts != null && uploadId == null) {
            ValidatorException.throwsException("UploadId can not be null when UploadedParts is exist!");
        }

        // Stays null for a fresh upload or an empty resumed list, which the part loops treat as
        // nothing to skip.
        Set<Integer> uploadedPartSet = null;

        if (uploadedParts != null && uploadedParts.size() != 0) {
            uploadedPartSet = new HashSet<Integer>();
            for (PartEtag uploadedPart : uploadedParts) {
                uploadedPartSet.add(uploadedPart.getPartNumber());
                // Resumed parts go into the FileMeta ETag list so that progress starts from them,
                // e.g. 2 of 4 parts done makes the first new part report 75.
                fileMeta.getPartEtags().add(uploadedPart);
            }
        }

        // The try-with-resources closes this client after completion or failure; the part uploads
        // and the complete call below all share it.
        try (VodObsClient vodObsClient = getVodObsClient(vodClient)) {
            // A fresh upload id is requested only when none was given; otherwise the given id is
            // stored on fileMeta, where the part and complete calls read it.
            if (uploadId == null) {
                this.initMultipartUpload(fileMeta, vodObsClient, vodClient);
            } else {
                fileMeta.setUploadId(uploadId);
            }
            if (onPartEtagUploadedListener != null) {
                onPartEtagUploadedListener.onInitMultiUploadPart(fileMeta.getUploadId());
            }

            // s7, 逐段上传
            if (vodClient.getObsConfig().getConcurrencyLevel() > 0) {
                // A positive concurrency level uploads the missing parts on a thread pool of that
                // size; zero or below uploads them in order on this thread.
                partETags = beginConcurrencyMultipartUpload(fileMeta, vodObsClient, vodClient, onPartEtagUploadedListener,
                        uploadedPartSet);
            } else {
                partETags = beginMultipartUpload(fileMeta, vodObsClient, vodClient, onPartEtagUploadedListener,
                        uploadedPartSet);
            }

            // s8, 结束分片上传
            if (uploadedParts != null) {
                // The part loops skip resumed parts, so those parts are merged here; the complete
                // request must list every part of the object.
                partETags.addAll(uploadedParts);
            }
            // Sorted by ascending part number because concurrent uploads finish in any order, e.g.
            // parts finishing as 3, 1, 2 become 1, 2, 3. Subtraction is safe because part numbers
            // are small positive ints.
            Collections.sort(partETags, new Comparator<PartEtag>() {
                @Override
                public int compare(PartEtag o1, PartEtag o2) {
                    return o1.getPartNumber() - o2.getPartNumber();
                }
            });
            CompleteMultipartUploadResult result = this.completeMultipartUpload(fileMeta, vodObsClient, vodClient, partETags);
            if (onPartEtagUploadedListener != null) {
                onPartEtagUploadedListener.onCompleteMultiUpload(fileMeta.getUploadId());
            }
            return result;
        } catch (Throwable e) {
            if (onPartEtagUploadedListener != null) {
                onPartEtagUploadedListener.onError(e);
            }
            return null;
        }

    }


    /**
     * XML-resume flow. It hashes the whole file and looks in upload.xml for an entry with the same
     * object key, bucket and MD5. On a match, it reuses that entry's upload id and part size and
     * asks vodClient.listParts which parts the server already holds. With no match, it initiates a
     * new upload and appends an entry. After a successful complete the entry is removed, so a
     * failed run leaves it behind for the next attempt.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public CompleteMultipartUploadResult multipartUpload(FileMeta fileMeta, VodClient vodClient,
                                                         OnPartEtagUploadedListener onPartEtagUploadedListener) {
        fileMeta.getPartEtags().clear();
        // Fallback path. If injectContext was never called, context.getFilesDir throws, the catch
        // below swallows that, and this path is used.
        String path = "/data/data/com.example.app/upload.xml";
        try {
            path = context.getFilesDir().getAbsolutePath() + "/upload.xml";
        } catch (Exception e) {
            // 如果 context 为空，则这里捕获一下异常
        }
        if (vodClient.getObsConfig() == null) {
            ValidatorException.throwsException("ObsConfig is not exist!");
        }

        List<PartEtag> partETags = new ArrayList<>();

        // s6, 初始化
        // 如果xml文件存在,就去读xml文件,如果不存在就去创建写入
        try (VodObsClient vodObsClient = getVodObsClient(vodClient)) {
            SAXReader reader = new SAXReader();
            String objectName = fileMeta.getObjectKey();//obsKey
            String bucketName = fileMeta.getBucketName();//bucket
            // Configured part size is in MiB and is converted to bytes, e.g. 5 becomes 5 * 1024 *
            // 1024 = 5,242,880.
            long partSize = vodClient.getObsConfig().getPartSize() * 1024 * 1024L;
            File rr = new File(fileMeta.getFileUrl());//文件
            File r = new File(path);
            //读取文件的内容
            InputStream inputStream = new FileInputStream(rr);
            // The whole-file MD5 is part of the record key, so a changed file at the same object
            // key matches no entry and starts a new upload instead of reusing parts of old
            // content.
            String md5Content = VodObsClient.computeContentMD5Value(inputStream);
            String uploadId = null;//uploadID
            Set<Integer> uploadedPartSet = null;
            List<PartEtag> resumedParts = new ArrayList<>();
            try {
                // No record file yet: start a new upload and create the file holding this upload's
                // entry. A write failure is only printed, and the upload still proceeds without a
                // resumable record.
                if (!r.exists()) {
                    this.initMultipartUpload(fileMeta, vodObsClient, vodClient);
                    try {
                        writer(path, objectName, fileMeta.getBucketName(), md5Content, fileMeta.getUploadId(),
                                vodClient.getObsConfig().getPartSize());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //拿到根节点
                    Document doc = reader.read(r);
                    Element rootElement = doc.getRootElement();
                    List<Element> elements = rootElement.elements();
                    for (Element element : elements) {//元素
                        if (objectName.equals(element.attributeValue("id"))) {//如果objectname相同的话
                            if (bucketName.equals(element.elementText("bucket"))) {//如果bucketname相同的话
                                if (md5Content.equals(element.elementText("md5content"))) {//如果md5相同的话
                                    uploadId = element.elementText("uploadid");//拿到uploadid
                                    // The stored part size is in MiB, e.g. "5" becomes 5,242,880
                                    // bytes.
                                    partSize = 1024 * 1024 * Long.parseLong(element.elementText("partsize"));//拿到partsize
                                    fileMeta.setUploadId(uploadId);
                                    // Written back into ObsConfig because uploadPart recomputes
                                    // offsets from ObsConfig. Both must agree with the part size
                                    // the upload was started with, or resumed parts would cover
                                    // the wrong byte ranges.
                                    vodClient.getObsConfig().setPartSize(Integer.parseInt(element.elementText("partsize")));
                                    uploadedPartSet = new HashSet<Integer>();
                                    // Server-held parts are both skipped by the part loops
                                    // (uploadedPartSet) and kept for the complete call
                                    // (resumedParts). They are also counted in the FileMeta ETag
                                    // list for progress.
                                    ListPartsResult result = vodClient.listParts(fileMeta);
                                    List<Multipart> uploadParts = result.getMultipartList();
                                    for (Multipart uploadPart : uploadParts) {
                                        uploadedPartSet.add(uploadPart.getPartNumber());
                                        PartEtag partEtag = new PartEtag(uploadPart.getEtag(), uploadPart.getPartNumber());
                                        fileMeta.getPartEtags().add(partEtag);
                                        resumedParts.add(partEtag);
                                        System.out.println(uploadPart.getPartNumber());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    // No matching entry was found: start a new upload and append its entry. writer
                    // keeps the existing entries for other files.
                    if (uploadId == null) {
                        this.initMultipartUpload(fileMeta, vodObsClient, vodClient);
                        try {
                            writer(path, objectName, fileMeta.getBucketName(), md5Content, fileMeta.getUploadId(),
                                    vodClient.getObsConfig().getPartSize());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (DocumentException e) {
                e.printStackTrace();
                // The record file could not be parsed: start a new upload without writing an
                // entry, since writer would read the same file again.
                if (uploadId == null) {
                    this.initMultipartUpload(fileMeta, vodObsClient, vodClient);
                }
            }
            if (onPartEtagUploadedListener != null) {
                onPartEtagUploadedListener.onInitMultiUploadPart(fileMeta.getUploadId());
            }

            // s7, 逐段上传
            if (vodClient.getObsConfig().getConcurrencyLevel() > 0) {
                // The part size passed here is the recorded one on resume, so the part count
                // matches the split the upload was begun with.
                partETags = beginConcurrencyMultipartUploadTest(fileMeta, vodObsClient, vodClient, onPartEtagUploadedListener,
                        uploadedPartSet, partSize);
            } else {
                partETags = beginMultipartUploadTest(fileMeta, vodObsClient, vodClient, onPartEtagUploadedListener,
                        uploadedPartSet, partSize);
            }

            // s8, 结束分片上传
            partETags.addAll(resumedParts);
            // Sorted by ascending part number because the resumed parts were appended after the
            // new ones and concurrent parts finish in any order.
            Collections.sort(partETags, new Comparator<PartEtag>() {
                @Override
                public int compare(PartEtag o1, PartEtag o2) {
                    return o1.getPartNumber() - o2.getPartNumber();
                }
            });
            CompleteMultipartUploadResult result = this.completeMultipartUpload(fileMeta, vodObsClient, vodClient, partETags);
            if (onPartEtagUploadedListener != null) {
                onPartEtagUploadedListener.onCompleteMultiUpload(fileMeta.getUploadId());
            }
            try {
                // The entry is removed only after a successful complete, so any earlier failure
                // keeps it for a later resume. A removal failure is printed and the result is
                // still returned.
                removeRecord(path, objectName, bucketName, md5Content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } catch (Throwable e) {
            // Any failure, including reading the file for its MD5, is passed to the listener and
            // the method returns null.
            if (onPartEtagUploadedListener != null) {
                onPartEtagUploadedListener.onError(e);
            }
        }
        return null;

    }

    /**
     * Adds one objectkey entry (id attribute, then bucket, md5content, uploadid and partsize
     * children) under the uploadinfo root. The document is created when the file is absent, and
     * the whole file is rewritten pretty-printed. An existing entry with the same key is not
     * replaced; the lookup in multipartUpload takes the first match in document order.
     */
    public static void writer(String path, String objectName, String bucketName, String md5Content, String uploadId,
                              int parSize) throws Exception {
        Document doc;//document
        Branch rootElement;//根节点
        File file = new File(path);
        if (!file.exists()) {
            doc = DocumentHelper.createDocument();
            rootElement = doc.addElement("uploadinfo");
        } else {
            SAXReader sax = new SAXReader();
            doc = sax.read(file);
            rootElement = doc.getRootElement();
        }
        Element objectElement = rootElement.addElement("objectkey");
        objectElement.addAttribute("id", objectName);
        objectElement.addElement("bucket").setText(bucketName);
        objectElement.addElement("md5content").setText(md5Content);
        objectElement.addElement("uploadid").setText(uploadId);
        // Part size is stored in MiB as given in ObsConfig, and the reader multiplies it back to
        // bytes.
        objectElement.addElement("partsize").setText(parSize + "");
        OutputFormat outputFormat = OutputFormat.createPrettyPrint();
        outputFormat.setEncoding("UTF-8");//文档编码
        XMLWriter xmlWriter = new XMLWriter(new FileWriter(file), outputFormat);
        xmlWriter.write(doc);
        xmlWriter.close();
    }

    /**
     * Drops every entry whose id, bucket and md5content all match, then rewrites the file even if
     * nothing was removed. A missing file is a no-op.
     */
    private static void removeRecord(String path, String objectName, String bucketName, String md5Content) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Document doc = new SAXReader().read(file);
        Element rootElement = doc.getRootElement();
        List<Element> elements = rootElement.elements();
        // Walks a copy of the child list so removing elements from the root does not disturb the
        // list being iterated.
        for (Element element : new ArrayList<Element>(elements)) {
            if (objectName.equals(element.attributeValue("id"))
                    && bucketName.equals(element.elementText("bucket"))
                    && md5Content.equals(element.elementText("md5content"))) {
                rootElement.remove(element);
            }
        }
        OutputFormat outputFormat = OutputFormat.createPrettyPrint();
        outputFormat.setEncoding("UTF-8");
        XMLWriter xmlWriter = new XMLWriter(new FileWriter(file), outputFormat);
        xmlWriter.write(doc);
        xmlWriter.close();
    }

    /**
     * step1:init
     * <p>
     * step2: begin upload multipart
     * <p>
     * step3: complete upload multipart
     * <p>
     * step4: list parts
     **/

    public UploadPartResult uploadPart(FileMeta fileMeta, VodClient vodClient) throws Exception {
        // Opens a client just for this single part and closes it afterward. fileMeta must already
        // carry the upload id and a part number of at least 1.
        try (VodObsClient vodObsClient = getVodObsClient(vodClient)) {
            return uploadPart(fileMeta, vodObsClient, vodClient);
        }
    }

    /**
     * First step of every upload. Gets a POST signature for bucket, key and content type, then
     * initiates the multipart upload with it. The returned upload id is stored on fileMeta, which
     * every later part, list and complete call reads.
     */
    public void initMultipartUpload(FileMeta fileMeta, VodObsClient vodObsClient, VodClient vodClient) throws Exception {

        // s3, 请求Server,获取 initiate MultipartUpload 请求的鉴权信息
        AssetAuthorityReq assetAuthorityReq = new AssetAuthorityReq();
        assetAuthorityReq.setContentType(fileMeta.getContentType());
        assetAuthorityReq.setBucketName(fileMeta.getBucketName());
        assetAuthorityReq.setObjectKey(fileMeta.getObjectKey());
        assetAuthorityReq.setHttpVerb("POST");

        AssetAuthorityRsp assetAuthorityRsp = vodClient.queryAssetAuthority(assetAuthorityReq);
        // A status of 0 means the signature was issued; any other status aborts with the response
        // serialized into the message.
        if (assetAuthorityRsp.getStatus() != 0) {
            throw new VodException("Get InitMultipartUpload failed : " + gson.toJson(assetAuthorityRsp));
        }

        // s4, initiate MultipartUpload, 发起初始化分片请求
        Map<String, String> authorityMap = assetAuthorityRsp.decomposeSignature();

        // The Signature value is URL-decoded before use; the access key and expiry are passed as
        // returned.
        ObsInitiateMultipartUploadRequest request = new ObsInitiateMultipartUploadRequest(
                fileMeta.getBucketName(),
                fileMeta.getObjectKey(),
                authorityMap.get("AWSAccessKeyId"),
                authorityMap.get("Expires"),
                URLDecoder.decode(authorityMap.get("Signature"), Constants.DEFAULT_ENCODING));

        // The content type is set on the object metadata as well, so the stored object carries it.
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType(fileMeta.getContentType());
        request.setMetadata(metadata);
        InitiateMultipartUploadResult initiateMultipartUploadResult =
                vodObsClient.initiateMultipartUpload(request);

        // s5, 保存返回的 uploadId
        fileMeta.setUploadId(initiateMultipartUploadResult.getUploadId());
    }

    /**
     * Sequential upload using the part size from ObsConfig. The same fileMeta's part number is set
     * before each call, which is safe only because parts run one after another.
     */
    private List<PartEtag> beginMultipartUpload(FileMeta fileMeta, VodObsClient vodObsClient,
                                                VodClient vodClient,
                                                OnPartEtagUploadedListener onPartEtagUploadedListener, Set<Integer> uploadedPartSet) throws Exception {
        List<PartEtag> partETags = new ArrayList<PartEtag>();

        File file = new File(fileMeta.getFileUrl());
        long partSize = vodClient.getObsConfig().getPartSize() * 1024 * 1024L;
        long fileSize = file.length();
        // Ceiling division, e.g. a 12 MiB file with 5 MiB parts gives 12 / 5 = 2 with a remainder,
        // so 3 parts. An empty file gives 0 parts, so the loop never runs.
        long partCount = fileSize % partSize == 0 ? (fileSize / partSize) : (fileSize / partSize + 1);
        fileMeta.setPartCount(partCount);

        for (int i = 0; i < partCount; i++) {
            // Part numbers are 1-based, so index i is part i + 1; parts the server already holds
            // are skipped.
            if (uploadedPartSet != null && uploadedPartSet.contains(i + 1)) {
                // pass
            } else {
                fileMeta.setPartNumber(i + 1);

                UploadPartResult uploadPartResult = uploadPart(fileMeta, vodObsClient, vodClient);

                // 查看上传进度
                PartEtag partETag = new PartEtag(uploadPartResult.getEtag(), uploadPartResult.getPartNumber());
                partETags.add(partETag);
                fileMeta.getPartEtags().add(partETag);

                if (onPartEtagUploadedListener != null) {
                    // Progress counts every ETag in fileMeta, resumed ones included, e.g. 2 of 3
                    // parts gives 200 / 3 = 66.
                    onPartEtagUploadedListener.onUploadEachPart(partETag, fileMeta.getUploadId(),
                            (int) ((fileMeta.getPartEtags().size() * 100) / fileMeta.getPartCount()));
                }
            }
        }
        return partETags;
    }

    //多个线程
    private List<PartEtag> beginConcurrencyMultipartUpload(final FileMeta fileMeta, final VodObsClient vodObsClient,
                                                           final VodClient vodClient,
                                                           final OnPartEtagUploadedListener onPartEtagUploadedListener, final Set<Integer> uploadedPartSet) {
        ExecutorService executorService = Executors.newFixedThreadPool(vodClient.getObsConfig().getConcurrencyLevel());

        String fileUrl = fileMeta.getFileUrl();

        File file = new File(fileUrl);
        long partSize = vodClient.getObsConfig().getPartSize() * 1024 * 1024L;
        long fileSize = file.length();
        long partCount = fileSize % partSize == 0 ? (fileSize / partSize) : (fileSize / partSize + 1);
        fileMeta.setPartCount(partCount);

        // Synchronized because several pool threads append to it at the same time.
        final List<PartEtag> partETags = Collections.synchronizedList(new ArrayList<PartEtag>());
        int submittedParts = 0;

        for (int i = 0; i < partCount; i++) {
            if (uploadedPartSet != null && uploadedPartSet.contains(i + 1)) {
                continue;
            }
            final int partNumber = i + 1;
            // The Thread is handed to the pool as a Runnable, and its run method executes on a
            // pool thread.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // Each task sets the part number on its own clone, so concurrent tasks do
                        // not overwrite each other's part number on the shared fileMeta.
                        FileMeta clone = fileMeta.clone();
                        clone.setPartNumber(partNumber);
                        UploadPartResult uploadPartResult = uploadPart(clone, vodObsClient, vodClient);
                        PartEtag partETag = new PartEtag(uploadPartResult.getEtag(), uploadPartResult.getPartNumber());
                        partETags.add(partETag);
                        fileMeta.getPartEtags().add(partETag);


                        if (onPartEtagUploadedListener != null) {
                            // Callbacks run under fileMeta's monitor, so the listener receives one
                            // progress call at a time even with several threads.
                            synchronized (fileMeta) {
                                onPartEtagUploadedListener.onUploadEachPart(partETag, fileMeta.getUploadId(),
                                        (int) ((fileMeta.getPartEtags().size() * 100) / fileMeta.getPartCount()));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (onPartEtagUploadedListener != null) {
                            onPartEtagUploadedListener.onError(new VodException("beginConcurrencyMultipartUpload Concurrency Multipart Upload Failed, The Part Num is : " + partNumber));
                        }
                    }
                }
            });

            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (onPartEtagUploadedListener != null) {
                        onPartEtagUploadedListener.onError(e);
                    }
                }
            });

            // Counts only the parts handed to the pool; the check after shutdown compares this
            // with the ETags actually collected.
            submittedParts++;
            executorService.execute(thread);
        }

        // shutdown stops new submissions; the loop then waits in 5-second slices until every task
        // has finished. An interrupt is printed and the wait continues.
        executorService.shutdown();
        while (!executorService.isTerminated()) {
            try {
                executorService.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // E.g. 10 parts submitted and 8 ETags collected raises an error saying 2 part(s) are not
        // uploaded.
        if (partETags.size() != submittedParts) {
            throw new IllegalStateException("Concurrency Multipart Upload Failed, "
                    + (submittedParts - partETags.size()) + " part(s) not uploaded");
        }
        return partETags;
    }

    /**
     * Same concurrent scheme, but the part count comes from the given partSize (the recorded size
     * on resume) rather than from ObsConfig.
     */
    private List<PartEtag> beginConcurrencyMultipartUploadTest(final FileMeta fileMeta, final VodObsClient vodObsClient,
                                                               final VodClient vodClient,
                                                               final OnPartEtagUploadedListener onPartEtagUploadedListener, final Set<Integer> uploadedPartSet, long partSize) {
        ExecutorService executorService = Executors.newFixedThreadPool(vodClient.getObsConfig().getConcurrencyLevel());

        String fileUrl = fileMeta.getFileUrl();

        File file = new File(fileUrl);
        long fileSize = file.length();
        long partCount = fileSize % partSize == 0 ? (fileSize / partSize) : (fileSize / partSize + 1);
        fileMeta.setPartCount(partCount);

        final List<PartEtag> partETags = Collections.synchronizedList(new ArrayList<PartEtag>());
        int submittedParts = 0;

        for (int i = 0; i < partCount; i++) {
            if (uploadedPartSet != null && uploadedPartSet.contains(i + 1)) {
                continue;
            }
            final int partNumber = i + 1;
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        FileMeta clone = fileMeta.clone();
                        clone.setPartNumber(partNumber);
                        UploadPartResult uploadPartResult = uploadPart(clone, vodObsClient, vodClient);
                        PartEtag partETag = new PartEtag(uploadPartResult.getEtag(), uploadPartResult.getPartNumber());
                        partETags.add(partETag);
                        fileMeta.getPartEtags().add(partETag);


                        if (onPartEtagUploadedListener != null) {
                            synchronized (fileMeta) {
                                onPartEtagUploadedListener.onUploadEachPart(partETag, fileMeta.getUploadId(),
                                        (int) ((fileMeta.getPartEtags().size() * 100) / fileMeta.getPartCount()));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        if (onPartEtagUploadedListener != null) {
                            onPartEtagUploadedListener.onError(new VodException("beginConcurrencyMultipartUploadTest Concurrency Multipart Upload Failed, The Part Num is : " + partNumber));
                        }
                    }
                }
            });

            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (onPartEtagUploadedListener != null) {
                        onPartEtagUploadedListener.onError(e);
                    }
                }
            });

            submittedParts++;
            executorService.execute(thread);
        }

        executorService.shutdown();
        while (!executorService.isTerminated()) {
            try {
                executorService.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (partETags.size() != submittedParts) {
            throw new IllegalStateException("Concurrency Multipart Upload Failed, "
                    + (submittedParts - partETags.size()) + " part(s) not uploaded");
        }
        return partETags;
    }

    /**
     * Same sequential scheme, but the part count comes from the given partSize (the recorded size
     * on resume) rather than from ObsConfig.
     */
    private List<PartEtag> beginMultipartUploadTest(FileMeta fileMeta, VodObsClient vodObsClient,
                                                    VodClient vodClient,
                                                    OnPartEtagUploadedListener onPartEtagUploadedListener, Set<Integer> uploadedPartSet, long partSize) throws Exception {
        List<PartEtag> partETags = new ArrayList<PartEtag>();

        File file = new File(fileMeta.getFileUrl());
        long fileSize = file.length();
        long partCount = fileSize % partSize == 0 ? (fileSize / partSize) : (fileSize / partSize + 1);
        fileMeta.setPartCount(partCount);

        for (int i = 0; i < partCount; i++) {
            if (uploadedPartSet != null && uploadedPartSet.contains(i + 1)) {
            } else {
                fileMeta.setPartNumber(i + 1);

                UploadPartResult uploadPartResult = uploadPart(fileMeta, vodObsClient, vodClient);

                // 查看上传进度
                PartEtag partETag = new PartEtag(uploadPartResult.getEtag(), uploadPartResult.getPartNumber());
                partETags.add(partETag);
                fileMeta.getPartEtags().add(partETag);

                if (onPartEtagUploadedListener != null) {
                    onPartEtagUploadedListener.onUploadEachPart(partETag, fileMeta.getUploadId(),
                            (int) ((fileMeta.getPartEtags().size() * 100) / fileMeta.getPartCount()));
                }
            }
        }
        return partETags;
    }

    /**
     * Works out the byte range of one part from its number, hashes that range, gets a PUT
     * signature covering the MD5, part number and upload id, and sends the range from the file.
     * The part size is always read from ObsConfig, which is why the resume flow writes the
     * recorded size back there.
     */
    public UploadPartResult uploadPart(FileMeta fileMeta, VodObsClient vodObsClient, VodClient vodClient) throws Exception {
        if (fileMeta == null || fileMeta.getPartNumber() < 1) {
            ValidatorException.throwsException("PartNumber of FileMeta is invalidate");
        }
        // s6, 根据partNumber计算对应的偏移量offset和本次上传的块大小partSize
        File file = new File(fileMeta.getFileUrl());
        long partSize = vodClient.getObsConfig().getPartSize() * 1024 * 1024L;
        long fileSize = file.length();
        int partNumber = fileMeta.getPartNumber();
        long partCount = fileSize % partSize == 0 ? (fileSize / partSize) : (fileSize / partSize + 1);

        // 计算本次上传的块大小
        long offset = partSize * (partNumber - 1);
        // Only the last part is shortened to the remainder, e.g. a 12 MiB file with 5 MiB parts
        // gives part 3 a size of 12 - 10 = 2 MiB. For an exact multiple such as 10 MiB, part 2
        // stays at 10 - 5 = 5 MiB.
        if (partNumber == partCount) {
            partSize = fileSize - offset;
        }

        // s1, 请求Server,获取 upload part 请求的鉴权信息
        AssetAuthorityReq assetAuthorityReq = new AssetAuthorityReq();
        // The part size is cast to int because the MD5 buffer is a byte array of that length, so
        // one part must fit in an int.
        assetAuthorityReq.setContentMd5(
                computePartMd5(fileMeta.getFileUrl(), offset, (int) partSize));
        assetAuthorityReq.setPartNumber(partNumber);
        assetAuthorityReq.setUploadId(fileMeta.getUploadId());
        assetAuthorityReq.setHttpVerb("PUT");
        assetAuthorityReq.setBucketName(fileMeta.getBucketName());
        assetAuthorityReq.setObjectKey(fileMeta.getObjectKey());

        AssetAuthorityRsp assetAuthorityRsp = vodClient.queryAssetAuthority(assetAuthorityReq);
        if (assetAuthorityRsp.getStatus() != 0) {
            throw new VodException("Get MultipartUpload Signature failed : " + gson.toJson(assetAuthorityRsp));
        }

        // s2, upload part, 上传分片数据
        Map<String, String> authorityMap = assetAuthorityRsp.decomposeSignature();

        ObsUploadPartRequest request = new ObsUploadPartRequest(
                fileMeta.getBucketName(),
                fileMeta.getObjectKey(),
                authorityMap.get("AWSAccessKeyId"),
                authorityMap.get("Expires"),
                URLDecoder.decode(authorityMap.get("Signature"), Constants.DEFAULT_ENCODING));

        request.setUploadId(fileMeta.getUploadId());
        request.setAttachMd5(true);
        request.setOffset(offset);
        request.setPartNumber(partNumber);
        request.setFile(file);
        request.setPartSize(partSize);

        return vodObsClient.uploadPart(request);
    }

    /**
     * Hashes exactly the bytes of one part: it seeks to offset, reads partSize bytes into a buffer
     * and computes the content MD5 over that buffer. This is the value the part's signature is
     * requested with.
     */
    private String computePartMd5(String fileUrl, long offset, int partSize) throws Exception {
        RandomAccessFile randomAccessFile = new RandomAccessFile(fileUrl, "r");

        randomAccessFile.seek(offset);

        byte[] array = new byte[partSize];
        randomAccessFile.read(array, 0, partSize);

        InputStream inputStream = new ByteArrayInputStream(array);
        String md5Content = VodObsClient.computeContentMD5Value(inputStream);

        randomAccessFile.close();
        inputStream.close();

        return md5Content;
    }

    /**
     * Convenience overload that opens its own client for the complete call and closes it
     * afterward.
     */
    public CompleteMultipartUploadResult completeMultipartUpload(FileMeta fileMeta, VodClient vodClient, List<PartEtag> partETags) throws Exception {
        try (VodObsClient vodObsClient = getVodObsClient(vodClient)) {
            return completeMultipartUpload(fileMeta, vodObsClient, vodClient, partETags);
        }
    }

    /**
     * Gets a POST signature scoped to the upload id, then completes the upload with the given
     * parts. Callers pass the parts sorted by part number.
     */
    public CompleteMultipartUploadResult completeMultipartUpload(FileMeta fileMeta, VodObsClient vodObsClient, VodClient vodClient,
                                                                 List<PartEtag> partETags) throws Exception {
        AssetAuthorityReq assetAuthorityReq = new AssetAuthorityReq();

        assetAuthorityReq.setBucketName(fileMeta.getBucketName());
        assetAuthorityReq.setObjectKey(fileMeta.getObjectKey());
        assetAuthorityReq.setHttpVerb("POST");
        assetAuthorityReq.setUploadId(fileMeta.getUploadId());

        AssetAuthorityRsp assetAuthorityRsp = vodClient.queryAssetAuthority(assetAuthorityReq);
        if (assetAuthorityRsp.getStatus() != 0) {
            throw new VodException("Get CompleteMultipartUpload Signature failed : " + gson.toJson(assetAuthorityRsp));
        }
        Map<String, String> authorityMap = assetAuthorityRsp.decomposeSignature();
        ObsCompleteMultipartUploadRequest request = new ObsCompleteMultipartUploadRequest(
                fileMeta.getBucketName(),
                fileMeta.getObjectKey(),
                fileMeta.getUploadId(),
                partETags,
                authorityMap.get("AWSAccessKeyId"),
                authorityMap.get("Expires"),
                URLDecoder.decode(authorityMap.get("Signature"), Constants.DEFAULT_ENCODING));

        return vodObsClient.completeMultipartUpload(request);
    }

    /**
     * Builds a new client on every call from the OBS endpoint and the VOD access key pair. It uses
     * 180,000 ms (3-minute) socket and connection timeouts and HTTPS only, and applies a proxy
     * when a ClientConfig is present. Callers close it through try-with-resources.
     */
    public VodObsClient getVodObsClient(VodClient vodClient) {
        String endPoint = vodClient.getObsConfig().getEndPoint();
        String ak = vodClient.getVodConfig().getAk();
        String sk = vodClient.getVodConfig().getSk();

        ObsConfiguration obsConfig = new ObsConfiguration();
        obsConfig.setEndPoint(endPoint);
        obsConfig.setSocketTimeout(180000);
        obsConfig.setConnectionTimeout(180000);
        obsConfig.setHttpsOnly(true);

        ClientConfig clientConfig = vodClient.getClientConfig();
        if (clientConfig != null) {
            obsConfig.setHttpProxy(clientConfig.getProxyHost(), clientConfig.getProxyPort(),
                    clientConfig.getProxyUserName(), clientConfig.getProxyPassword(), null);
        }
        final VodObsClient vodObsClient = new VodObsClient(ak, sk, obsConfig);

        return vodObsClient;
    }

    /**
     * Gets a GET signature for the upload id, then lists the parts already stored for that upload
     * on a client it opens and closes itself.
     */
    public ListPartsResult listParts(FileMeta fileMeta, VodClient vodClient) throws Exception {
        AssetAuthorityReq assetAuthorityReq = new AssetAuthorityReq();

        assetAuthorityReq.setBucketName(fileMeta.getBucketName());
        assetAuthorityReq.setObjectKey(fileMeta.getObjectKey());
        assetAuthorityReq.setHttpVerb("GET");
        assetAuthorityReq.setUploadId(fileMeta.getUploadId());

        AssetAuthorityRsp assetAuthorityRsp = vodClient.queryAssetAuthority(assetAuthorityReq);
        if (assetAuthorityRsp.getStatus() != 0) {
            throw new VodException("Get listParts Signature failed : " + gson.toJson(assetAuthorityRsp));
        }

        ListPartsResult result;
        Map<String, String> authorityMap = assetAuthorityRsp.decomposeSignature();
        try (VodObsClient vodObsClient = getVodObsClient(vodClient)) {
            ObsListPartsRequest request = new ObsListPartsRequest(fileMeta.getBucketName(), fileMeta.getObjectKey(),
                    authorityMap.get("AWSAccessKeyId"), authorityMap.get("Expires"),
                    URLDecoder.decode(authorityMap.get("Signature"), Constants.DEFAULT_ENCODING));
            request.setUploadId(fileMeta.getUploadId());

            result = vodObsClient.listParts(request);
        }

        return result;
    }


    /**
     * Callbacks for upload progress. In concurrent mode onUploadEachPart runs on pool threads.
     * onError can fire once per failed part and then again for the overall failure raised after
     * the pool drains.
     */
    public interface OnPartEtagUploadedListener {
        public void onUploadEachPart(PartEtag partEtag, String uploadId, int progress);

        public void onError(Throwable throwable);

        public void onInitMultiUploadPart(String uploadId);

        public void onCompleteMultiUpload(String uploadId);
    }

}
