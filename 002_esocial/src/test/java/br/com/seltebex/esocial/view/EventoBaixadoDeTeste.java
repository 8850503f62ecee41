package br.com.seltebex.esocial.view;

import br.com.seltebex.esocial.ServicoDeTeste;
import br.com.seltebex.esocial.model.atualizador.core.ConexaoUtil;

import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * eSocial events as the web service's download returns them (retornoProcessamentoDownload: the
 * event and its receipt), the files a user hands to /importar-xml, and a look at the database
 * where the service shows no screen for what a job wrote.
 */
final class EventoBaixadoDeTeste {

    private EventoBaixadoDeTeste() {
    }

    /**
     * The downloaded event of the employer of DadosBasicosDeTeste.
     *
     * @param indRetif "1" for an original event, "2" for a retification, null for a table event
     * @param nrReciboOriginal the receipt a retification corrects, else null
     * @param nrRecibo the receipt of this event; its last 5 digits make the event Id and the lot's
     *            protocol
     */
    static String evento(String tag, String indRetif, String nrReciboOriginal, String corpo, String nrRecibo) {
        return evento(DadosBasicosDeTeste.CNPJ, tag, indRetif, nrReciboOriginal, corpo, nrRecibo);
    }

    static String evento(String nrInsc, String tag, String indRetif, String nrReciboOriginal, String corpo, String nrRecibo) {
        String sequencia = nrRecibo.substring(nrRecibo.length() - 5);
        String id = "ID1" + nrInsc + "20240115100000" + sequencia;
        String ideEvento = (indRetif == null ? "" : "<indRetif>" + indRetif + "</indRetif>")
                + (nrReciboOriginal == null ? "" : "<nrRecibo>" + nrReciboOriginal + "</nrRecibo>");
        String ideEmpregador = "<ideEmpregador><tpInsc>1</tpInsc><nrInsc>" + nrInsc + "</nrInsc></ideEmpregador>";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<eSocial xmlns=\"http://www.esocial.gov.br/schema/download/retornoProcessamento/v1_0_0\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">"
                + "<retornoProcessamentoDownload><evento>"
                + "<eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/" + tag + "/v_S_01_00_00\"><" + tag + " Id=\"" + id + "\">"
                + "<ideEvento>" + ideEvento + "<tpAmb>2</tpAmb><procEmi>1</procEmi><verProc>1.0</verProc></ideEvento>"
                + ideEmpregador + corpo + "</" + tag + "></eSocial></evento>"
                + "<recibo><eSocial xmlns=\"http://www.esocial.gov.br/schema/evt/retornoEvento/v1_2_1\"><retornoEvento Id=\"" + id + "\">"
                + ideEmpregador
                + "<recepcao><tpAmb>2</tpAmb><dhRecepcao>2024-01-15T10:00:00</dhRecepcao><versaoAppRecepcao>1.0</versaoAppRecepcao>"
                + "<protocoloEnvioLote>1.2.202401.00000000000000" + sequencia + "</protocoloEnvioLote></recepcao>"
                + "<processamento><cdResposta>201</cdResposta><descResposta>Sucesso.</descResposta>"
                + "<versaoAppProcessamento>1.0</versaoAppProcessamento><dhProcessamento>2024-01-15T10:00:05</dhProcessamento></processamento>"
                + "<recibo><nrRecibo>" + nrRecibo + "</nrRecibo><hash>abc</hash></recibo>"
                + "</retornoEvento></eSocial></recibo></retornoProcessamentoDownload></eSocial>";
    }

    /** S-2400 of a beneficiary living abroad (the IBGE city table is empty on a new database). */
    static String s2400(String cpf, String nome, String nrRecibo) {
        return evento("evtCdBenefIn", "1", null, "<beneficiario><cpfBenef>" + cpf + "</cpfBenef><nmBenefic>" + nome
                + "</nmBenefic><dtNascto>1950-05-05</dtNascto><dtInicio>2024-01-01</dtInicio><sexo>F</sexo><racaCor>1</racaCor>"
                + "<estCiv>2</estCiv><incFisMen>N</incFisMen><endereco><exterior><paisResid>063</paisResid><dscLograd>CALLE B</dscLograd>"
                + "<nrLograd>2</nrLograd><nmCid>ROSARIO</nmCid></exterior></endereco></beneficiario>", nrRecibo);
    }

    static String s2410(String cpf, String nrBeneficio, String nrRecibo) {
        return evento("evtCdBenIn", "1", null, "<beneficiario><cpfBenef>" + cpf + "</cpfBenef><matricula>" + nrBeneficio
                + "</matricula></beneficiario><infoBenInicio><cadIni>N</cadIni><indSitBenef>1</indSitBenef><nrBeneficio>" + nrBeneficio
                + "</nrBeneficio><dtIniBeneficio>2024-01-01</dtIniBeneficio><dadosBeneficio><tpBeneficio>0101</tpBeneficio>"
                + "<tpPlanRP>0</tpPlanRP><indDecJud>N</indDecJud></dadosBeneficio></infoBenInicio>", nrRecibo);
    }

    /** S-2300 of a worker without a contract, living abroad; a retification when nrReciboOriginal is set. */
    static String s2300(String cpf, String matricula, String codCateg, String nrReciboOriginal, String nrRecibo) {
        return evento("evtTSVInicio", nrReciboOriginal == null ? "1" : "2", nrReciboOriginal, "<trabalhador><cpfTrab>" + cpf
                + "</cpfTrab><nmTrab>JOAO DA SILVA</nmTrab><sexo>M</sexo><racaCor>1</racaCor><estCiv>1</estCiv><grauInstr>07</grauInstr>"
                + "<nascimento><dtNascto>1990-01-01</dtNascto><paisNascto>105</paisNascto><paisNac>105</paisNac></nascimento>"
                + "<endereco><exterior><paisResid>063</paisResid><dscLograd>CALLE A</dscLograd><nrLograd>1</nrLograd>"
                + "<nmCid>BUENOS AIRES</nmCid></exterior></endereco></trabalhador><infoTSVInicio><cadIni>N</cadIni><matricula>"
                + matricula + "</matricula><codCateg>" + codCateg + "</codCateg><dtInicio>2024-01-15</dtInicio></infoTSVInicio>", nrRecibo);
    }

    /** Hands the files to /importar-xml as a user does (prepare, then upload) and answers the result file. */
    static String importar(String token, String... xmls) throws Exception {
        ServicoDeTeste.put("/importar-xml/preparar-importador", "", token);
        String[][] partes = new String[xmls.length][];
        for (int i = 0; i < xmls.length; i++) {
            partes[i] = new String[] {"xmls", "evento" + i + ".xml", xmls[i]};
        }
        HttpResponse<String> resposta = ServicoDeTeste.putArquivos("/importar-xml", token, partes);
        if (resposta.statusCode() != 200) {
            throw new IllegalStateException("importar-xml: " + resposta.statusCode());
        }
        return ServicoDeTeste.get("/importar-xml/baixar-arquivo-completo", token).body();
    }

    /** The first column of the first row of a query, or null without rows. */
    static String consultar(String sql, Object... parametros) throws Exception {
        try (Connection conexao = new ConexaoUtil().pegarNovaConexaoJdbc(); PreparedStatement st = conexao.prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                st.setObject(i + 1, parametros[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
