/*
 * Inserts a fixed set of rows into tabela37, giving each one a new idtabela37 above the highest id
 * already stored. processar first reads the current maximum id, then walks the hard-coded list
 * from retornarListaRegistroParaInserir in order, building and executing one INSERT per entry on
 * the inherited connection. Ids come from incrementing a local counter, so list order decides
 * which id each row receives. An SQLException stops the loop and is rethrown unchecked; this
 * method itself does not undo rows inserted before the failure.
 */
package br.com.seltebex.esocial.model.atualizador.atualizacoes.versao006;

import br.com.seltebex.esocial.model.atualizador.core.atualizacao.AtualizacaoDeBancoBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the column-adding steps, this one uses conexao directly with PreparedStatement instead of
 * executor, so it can read a value back before writing.
 */
public class Atualizacao011 extends AtualizacaoDeBancoBase {

    /**
     * Hands the version straight to the base class; the step declares no fields of its own.
     */
    public Atualizacao011 (Double versaoDaAtualizacao) {
        super(versaoDaAtualizacao);
    }

    /**
     * Needs tabela37 to exist with the six listed columns; the maximum id is read once, before the
     * loop, so all ids in this batch are consecutive from one starting value.
     */
    @Override
    public void processar() {
        try {
            // Starting point for the counter: with an empty table it is 0, so the first insert
            // uses id 1.
            Integer id = buscarUltimoIdDaTabela37();
            // Arrays.asList keeps the literal order, which is the order rows are inserted and ids
            // handed out.
            List<String> dados = retornarListaRegistroParaInserir();

            // One statement per entry, each executed before the next is built; a failure on one
            // entry leaves the earlier entries already inserted.
            for (String registro : dados) {
                StringBuilder inserir = new StringBuilder();

                // The column list fixes the order the spliced values must follow: id first, then
                // codigo, descricao, dtinicio, dtfim and cnpj, matching the five literals inside
                // each entry.
                inserir.append(" INSERT INTO tabela37 (idtabela37, codigo, descricao, dtinicio, dtfim, cnpj) ");
                // id += 1 both advances the counter and yields the new value, so with a stored
                // maximum of 40 the first entry gets 41 and the second 42; the entry text is
                // appended verbatim, so its quotes and commas must already form valid SQL
                // literals, and an unquoted null becomes SQL NULL.
                inserir.append("VALUES( ").append(id += 1).append(", ").append(registro).append(");");

                // The text is complete and has no parameters, so prepareStatement serves only to
                // run it; try-with-resources closes each statement even if execute throws.
                try (PreparedStatement stmt = conexao.prepareStatement(inserir.toString())) {
                    stmt.execute();
                }
            }
        } catch (SQLException e) {
            // Wraps the checked exception because processar, as overridden here, declares no
            // throws clause; the SQLException stays available as the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the highest idtabela37 present, or 0 for an empty table, as the base value that
     * processar increments.
     */
    private Integer buscarUltimoIdDaTabela37() throws SQLException {
        // COALESCE turns the NULL that MAX gives on an empty table into 0, so getInt reads a real
        // number rather than a SQL NULL.
        try (PreparedStatement stmt = conexao.prepareStatement(" SELECT COALESCE(MAX(idtabela37), 0) AS id FROM tabela37 ");
             ResultSet rs = stmt.executeQuery()) {
            // An aggregate query without GROUP BY yields one row, so this branch is the normal
            // path.
            if (rs.next())
                return rs.getInt("id");
            // Fallback if no row comes back; it matches the empty-table case, so the first id
            // would again be 1.
            return 0;
        }
    }

    /**
     * Each entry holds the literals for codigo, descricao, dtinicio, dtfim and cnpj, in that
     * order, already quoted for SQL, with dtfim either quoted or the bare word null; a single
     * quote inside a value would have to be doubled, since entries are spliced into the statement
     * unchanged.
     */
    private List<String> retornarListaRegistroParaInserir() {
        // Adding, removing or reordering entries changes the ids later entries receive, because
        // ids follow list position.
        return Arrays.asList(
                "'003','Amazonia BASA','2014-01-01','2006-06-30','4902979000144'",
                "'007','BNDES','2025-12-01','2006-06-30','33657248000189'",
                "'029','Itau Consignado S A','2014-01-01','2006-06-30','33885724000119'",
                "'047','BANCO DO ESTADO DE SERGIPE SA','2014-01-01',null,'13009717000146'",
                "'069','BANCO CREFISA SA','2014-01-01',null,'61033106000186'",
                "'070','BANCO DE BRASILIA S A BRB','2014-01-01','2006-06-30','208000100'",
                "'074','Banco J Safra','2014-01-01','2006-06-30','3017677000120'",
                "'077','BANCO INTER','2014-01-01','2006-06-30','416968000101'",
                "'081','BANCO SEGURO SA','2014-01-01',null,'10264663000177'",
                "'082','Banco Topázio','2014-01-01',null,'07679404000100'",
                "'088','RANDON','2014-01-01',null,'11476673000139'",
                "'105','LECCA','2014-01-01',null,'07652226000116'",
                "'133','CRESOL','2014-01-01',null,'10398952000169'",
                "'159','CASA DO CREDITO','2014-01-01','2006-06-30','5442029000147'",
                "'174','PEFISA','2014-01-01','2006-06-30','43180355000112'",
                "'189','HS Financeira','2014-01-01','2006-06-30','7512441000111'",
                "'218','BS2','2014-01-01','2006-06-30','71027866000134'",
                "'233','Banco Cifra S A','2014-01-01','2006-06-30','62421979000129'",
                "'274','BMP MONEY PLUS','2014-01-01','2006-06-30','34337707000100'",
                "'276','SENFF SA','2014-01-01',null,'11970623000103'",
                "'310','VORTX','2014-01-01',null,'53385390000121'",
                "'321','CREFAZ','2014-01-01','2006-06-30','18188384000183'",
                "'323','MERCADO PAGO','2014-01-01',null,'37679449000138'",
                "'324','CARTOS','2014-01-01',null,'21332862000191'",
                "'334','BANCO BESA','2014-01-01',null,'15124464000187'",
                "'336','C6 S.A','2014-01-01','2006-06-30','31872495000172'",
                "'343','FFA-SEJAVIPE','2014-01-01','2006-06-30','24537861000171'",
                "'348','BANCO XP S A','2014-01-01',null,'33264668000286'",
                "'358','MIDWAY','2014-01-01',null,'09464032000112'",
                "'368','CARREFOUR','2014-01-01','2006-06-30','8357240000150'",
                "'377','BMS','2014-01-01',null,'17826860000181'",
                "'380','PICPAY','2014-01-01',null,'22896431000110'",
                "'385','CREDESTIVA','2014-01-01','2006-06-30','3844699000164'",
                "'393','BANCO VOLKSWAGEN','2014-01-01',null,'59109165000149'",
                "'394','BANCO BRADESCO FINANCIAMENTOS S A','2014-01-01','2006-06-30','7207996000150'",
                "'413','BANCO BV S.A,','2014-01-01',null,'01858774000110'",
                "'427','CRED.UFES','2014-01-01',null,'27302181000167'",
                "'435','DELBANK','2014-01-01',null,'38224857000168'",
                "'443','CREDIHOME SCD','2014-01-01','2006-06-30','39416705000120'",
                "'449','DM SCD','2014-01-01','2006-06-30','37555231000171'",
                "'451','J17','2014-01-01',null,'40475846000100'",
                "'468','PORTOSEG','2014-01-01',null,'04862600000110'",
                "'510','FFCRED','2014-01-01',null,'39738065000174'",
                "'511','MAGNUM','2026-07-01',null,'44683140000187'",
                "'513','ATF BANK','2014-01-01',null,'44728700000172'",
                "'520','SOMAPAY','2014-01-01',null,'44705774000193'",
                "'521','PEAK','2014-01-01',null,'44019481000152'",
                "'523','HR DIGITAL','2026-07-01',null,'44292580000103'",
                "'526','MONETARIE ','2014-01-01',null,'46026562000105'",
                "'536','Neon','2014-01-01','2006-06-30','11285104000106'",
                "'538','SUDACRED','2014-01-01',null,'20251847000156'",
                "'567','MERCANTIL FINANCEIRA','2026-07-01',null,'33040601000187'",
                "'572','ALL IN CRED','2014-01-01',null,'51414521000126'",
                "'585','SETHI','2014-01-01',null,'50946592000107'",
                "'589','G5 SCD','2014-01-01',null,'51212088000146'",
                "'632','Z-ON','2014-01-01',null,'52586293000134'",
                "'636','GIRO SOCIEDADE DE CRÉDITO DIREITO','2014-01-01',null,'40112555000140'",
                "'678','FIDEM','2014-01-01',null,'45716916000180'",
                "'680','Delta Global Bank','2014-01-01',null,'55823094000190'",
                "'714','FINAMAX','2014-01-01','2006-06-30','411939000149'",
                "'739','Banco Cetelem S A','2014-01-01','2006-06-30','558456000171'",
                "'743','BANCO SEMEAR S A','2014-01-01',null,'00795423000145'",
                "'752','CETELEM-BNP','2014-01-01','2006-06-30','1522368000182'",
                "'753','NOVO BANCO CONTINENTAL S A','2014-01-01',null,'74828799000145'",
                "'759','BANSUR','2014-01-01',null,'42963742000162'",
                "'760','EMCASH','2014-01-01',null,'34139916000149'",
                "'761','URBANO','2014-01-01','2006-06-30','53842122000191'",
                "'768','Becker Financeira','2014-01-01',null,'20443996000117'",
                "'774','MOVA','2026-07-01',null,'33959738000130'",
                "'794','CREDES','2014-01-01','2006-06-30','3639902000160'",
                "'796','COOPLUIZA','2014-01-01',null,'02093154000109'",
                "'801','PILONCRED','2014-01-01','2006-06-30','1107759000130'",
                "'803','COOPASPACER','2014-01-01',null,'02541707000130'",
                "'804','COOPERATA','2014-01-01',null,'52046299000119'",
                "'806','BARRACRED','2014-01-01','2006-06-30','1439107000101'",
                "'808','Unilever','2014-01-01',null,'53272365000131'",
                "'812','COOPERFEMSA','2014-01-01',null,'43488782000162'",
                "'813','COGEM','2014-01-01','2006-06-30','44401800000190'",
                "'814','SKF','2014-01-01','2006-06-30','49091119000106'",
                "'818','MINUANO','2014-01-01',null,'88325113000108'",
                "'819','CREDMAXION','2026-07-01',null,'58290800000174'",
                "'820','COOPERFAC','2014-01-01','2006-06-30','57259525000163'",
                "'825','COOPERCREDS','2014-01-01',null,'62284385000113'",
                "'828','Colorado','2014-01-01','2006-06-30','2024442000101'",
                "'830','COOPERUNICAMP','2026-07-01',null,'02285107000159'",
                "'835','COOMAR','2026-07-01',null,'02588819000147'",
                "'838','CooPrincesa','2014-01-01','2006-06-30','1551820000134'",
                "'842','Coperura ','2014-01-01',null,'17607375000117'",
                "'843','Cooperáguia','2014-01-01',null,'27171974000194'",
                "'844','SULCRED','2014-01-01',null,'31746993000179'",
                "'846','COOPERINFOR','2014-01-01',null,'28435685000118'",
                "'853','COOPITAU','2014-01-01',null,'43446335000140'",
                "'855','COOPINCOR','2014-01-01','2006-06-30','1997612000163'",
                "'856','COOPCREDMAIS','2014-01-01',null,'18140913000179'",
                "'857','COOPECIC','2014-01-01',null,'19495266000180'",
                "'858','C.B.A.','2014-01-01',null,'54335401000121'",
                "'859','COOPSELENE','2014-01-01',null,'72952138000100'",
                "'862','CRESAL','2014-01-01','2006-06-30','90278987000101'",
                "'863','PROMOCRED','2014-01-01',null,'04478231000166'",
                "'867','BASF','2026-07-01',null,'74244344000182'",
                "'882','NESCRED','2014-01-01','2006-06-30','62562012000167'",
                "'885','CredIndorama','2014-01-01','2006-06-30','62605290000154'",
                "'889','COOPACO','2014-01-01','2006-06-30','17314501000145'",
                "'897','Cooperativa Votorantim','2014-01-01',null,'75174953000175'",
                "'899','DTP BANCO','2014-01-01','2006-06-30','99999899999936'",
                "'900','CREDIBELGO','2014-01-01','2006-06-30','24235459000132'",
                "'901','BOC - Bank of China (antigo CCB Brasil)','2014-01-01','2006-06-30','92764489000196'",
                "'902','Crefisa','2014-01-01','2006-06-30','60779196000196'",
                "'905','Alfa','2014-01-01','2006-06-30','17167412000113'",
                "'910','SANTINVEST S A','2014-01-01','2006-06-30','122327000136'",
                "'917','Socicred','2014-01-01','2006-06-30','5289612000160'",
                "'921','Crediare','2014-01-01','2006-06-30','5676026000178'",
                "'922','Lecca','2014-01-01','2006-06-30','7652226000116'",
                "'925','BRB Credito e Financiamento S A','2014-01-01','2006-06-30','33136888000143'",
                "'926','Mercantil Financeira Merc do Brasil Fin','2014-01-01','2006-06-30','33040601000187'",
                "'927','Caruana','2014-01-01','2006-06-30','9313766000109'",
                "'932','Gazincred','2014-01-01','2006-06-30','11760553000169'",
                "'934','AGIBANK FINANCEIRA S.A.','2014-01-01','2006-06-30','13660104000174'",
                "'936','Sicoob Coopernapi','2014-01-01','2006-06-30','16564240000159'",
                "'954','DIGIO','2014-01-01','2006-06-30','27098060000145'",
                "'957','Via Certa','2014-01-01','2006-06-30','5192316000146'",
                "'961','VALOR SCM','2014-01-01','2006-06-30','7799277000175'",
                "'964','FINANC   BECKER','2014-01-01','2006-06-30','20443996000117'",
                "'966','SABEMI SEGURADORA','2014-01-01','2006-06-30','87163234000138'",
                "'968','UNIAO SEGURADORA S A   VIDA PREVIDENCIA','2014-01-01','2006-06-30','95611141000157'",
                "'970','MIDWAY','2014-01-01','2006-06-30','9464032000112'",
                "'971','PINCRED','2014-01-01','2006-06-30','35274306000110'",
                "'973','COMPREV','2014-01-01','2006-06-30','46241852000171'",
                "'993','DTP BANCO 993','2014-01-01','2006-06-30','1000136'",
                "'994','DTP BANCO 994','2014-01-01','2006-06-30','1000136'",
                "'995','DTP BANCO 995','2014-01-01','2006-06-30','1000136'",
                "'997','DTP BANCO 997','2014-01-01','2006-06-30','1000136'",
                "'999','DTP BANCO','2014-01-01','2006-06-30','99999999999962'"
        );
    }
}
