/*
 * Checks the cat group of an S-2210 event and gathers every problem it finds into one EsMensagens
 * instead of stopping at the first, except that a null group returns at once with a single error.
 * Hour fields are required, forbidden or left optional depending on tpAcid and, for Trajeto, on
 * the accident date against the three threshold constants. The death indicator is cross-checked
 * with tpCat and dtObito, and codSitGeradora must appear in Table 15. The subgroups then go to the
 * other S2210 validators and their messages are merged into the same result.
 */
package br.com.seltebex.esocial.envio.s2210.validador;

import br.com.seltebex.esocial.business.integracao.s2210.dto.CatDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.tabelas.tabela06.Tabela06Model;
import br.com.seltebex.esocial.model.tabelas.tabela13.Tabela13Model;
import br.com.seltebex.esocial.model.tabelas.tabela14.Tabela14Model;
import br.com.seltebex.esocial.model.tabelas.tabela15.Tabela15Model;
import br.com.seltebex.esocial.model.tabelas.tabela17.Tabela17Model;
import br.com.seltebex.esocial.model.tabelas.tabela20.Tabela20Model;
import br.com.seltebex.esocial.model.types.SimNaoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoAcidenteTrabalhoType;
import br.com.seltebex.esocial.model.types.sst.EsocialTipoCatType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;
import br.com.seltebex.utils.tratamento.TrataData;

import java.util.Date;
import java.util.List;

public class S2210CatValidador {

    // A partir desta data, [hrAcid] é obrigatório para acidentes de trajeto
    private static final Date DATA_LIMITE_HORA_ACIDANTE = TrataData.getDate("26/01/2022");

    // A partir desta data, [hrsTrabAntesAcid] é obrigatório para acidentes de trajeto
    private static final Date DATA_LIMITE_HORA_ANTES_ACIDANTE = TrataData.getDate("20/07/2022");

    // A partir desta data, [ultDiaTrab] e [houveAfast] são obrigatórios
    private static final Date DATA_LIMITE_ULTIMO_DIA_TRABALHADO = TrataData.getDate("16/01/2023");

    /**
     * dtAdmissao may be null, which skips both admission comparisons. Most of the table lists are
     * only passed through to the subgroup validators; tabela15 is also used here for
     * codSitGeradora.
     */
    public static EsMensagens validar(CatDTO vo, Date dtAdmissao, String codCateg, List<Tabela06Model> tabela06, List<Tabela13Model> tabela13,
        List<Tabela14Model> tabela14, List<Tabela15Model> tabela15, List<Tabela17Model> tabela17, List<Tabela20Model> tabala20) {

        EsMensagens esMensagens = new EsMensagens();

        if (vo == null) {
            esMensagens.adicionarNovoErro("Grupo [cat] deve ser preenchido");
            return esMensagens;
        }

        // before() is strict, so an accident on the admission date itself is accepted.
        if (vo.getDtAcid() == null) {
            esMensagens.adicionarNovoErro("Campo [dtAcid] não preenchida");
        } else if (dtAdmissao != null && vo.getDtAcid().before(dtAdmissao)) {
            esMensagens.adicionarNovoErro("Campo [dtAcid] deve ser posterior à data de admissão");
        }

        if (!ValidadorUtils.preenchido(vo.getTpAcid())) {
            esMensagens.adicionarNovoErro("Campo [tpAcid] inválido ou não preenchido");
        }

        // Verifica preenchimento de [hrAcid] e [hrsTrabAntesAcid]
        if (EsocialTipoAcidenteTrabalhoType.TIPICO.equals(vo.getTpAcid())) {
            // Típico needs both hour fields whatever the date. A null or other tpAcid matches no
            // branch and gets no presence check here.
            if (vo.getHrAcid() == null) {
                esMensagens.adicionarNovoErro("Campo [hrAcid] não preenchido");
            }

            if (vo.getHrsTrabAntesAcid() == null) {
                esMensagens.adicionarNovoErro("Campo [hrsTrabAntesAcid] não preenchido");
            }
        } else if (EsocialTipoAcidenteTrabalhoType.TRAJETO.equals(vo.getTpAcid())) {
            // A null dtAcid skips this check, since the dtAcid check above already reported it. The limit date
            // itself falls in the mandatory range, e.g. an accident on 26/01/2022 requires hrAcid.
            if (vo.getDtAcid() == null || vo.getDtAcid().before(DATA_LIMITE_HORA_ACIDANTE)) {
                // Caso seja menor que 26/01/2022: não fazer a validação
            } else if (vo.getHrAcid() == null) {
                // A partir de 26/01/2022: campo obrigatório para [tpAcid] = Trajeto
                esMensagens.adicionarNovoErro("Campo [hrAcid] não preenchido. A partir de 26/01/2022, o campo [hrAcid] deve ser informada para acidentes de trajeto.");
            }

            // The thresholds are independent: a Trajeto accident on 19/07/2022 needs hrAcid (on or
            // after 26/01/2022) but not yet hrsTrabAntesAcid (20/07/2022).
            if (vo.getDtAcid() == null || vo.getDtAcid().before(DATA_LIMITE_HORA_ANTES_ACIDANTE)) {
                // Caso seja menor que 20/07/2022: não fazer a validação
            } else if (vo.getHrsTrabAntesAcid() == null) {
                // A partir de 20/07/2022: campo obrigatório para [tpAcid] = Trajeto
                esMensagens.adicionarNovoErro("Campo [hrsTrabAntesAcid] não preenchido. A partir de 20/07/2022, o campo [hrsTrabAntesAcid] deve ser informada para acidentes de trajeto.");
            }
        } else if (EsocialTipoAcidenteTrabalhoType.DOENCA.equals(vo.getTpAcid())) {

            // Doença forbids both hour fields; a malformed value here also draws a format error
            // from the helper below.
            if (vo.getHrAcid() != null) {
                esMensagens.adicionarNovoErro("Campo [hrAcid] não deve ser preenchida para [tpAcid] = Doença");
            }

            if (vo.getHrsTrabAntesAcid() != null) {
                esMensagens.adicionarNovoErro("Campo [hrsTrabAntesAcid] não deve ser preenchida para [tpAcid] = Doença");
            }
        }

        // The format check runs for every tpAcid and only reports values that are present, so
        // presence rules stay in the branches above.
        esMensagens.adicionar(validarHoraPreenchidaCorretamente(vo.getHrAcid(), "[hrAcid]"));

        esMensagens.adicionar(validarHoraPreenchidaCorretamente(vo.getHrsTrabAntesAcid(), "[hrsTrabAntesAcid]"));

        if (!ValidadorUtils.preenchido(vo.getTpCat())) {
            esMensagens.adicionarNovoErro("Campo [tpCat] não preenchido");
        }

        // When indCatObito is missing, the tpCat consistency checks are skipped so only one error
        // is raised for it. A null tpCat matches neither branch.
        if (!ValidadorUtils.preenchido(vo.getIndCatObito())) {
            esMensagens.adicionarNovoErro("Campo [indCatObito] não preenchido");
        } else if (EsocialTipoCatType.COMUNICACAO_OBITO.equals(vo.getTpCat())) {
            if (SimNaoType.NAO.equals(vo.getIndCatObito())) {
                esMensagens.adicionarNovoErro("Campo [indCatObito] deve ser preenchido com SIM quando [tpCat] for igual [3 - Comunicação de óbito]");
            }
        } else if (EsocialTipoCatType.REABERTURA.equals(vo.getTpCat())) {
            if (SimNaoType.SIM.equals(vo.getIndCatObito())) {
                esMensagens.adicionarNovoErro("Campo [indCatObito] deve ser preenchido com NÃO quando [tpCat] for igual [2 - Reabertura]");
            }
        }

        // A death on the same day as the accident passes because before() is strict; the date
        // comparison is skipped when dtAcid is missing.
        if (SimNaoType.SIM.equals(vo.getIndCatObito())) {
            if (vo.getDtObito() == null) {
                esMensagens.adicionarNovoErro("Campo [dtObito] não preenchida");
            } else if (vo.getDtAcid() != null && vo.getDtObito().before(vo.getDtAcid())) {
                esMensagens.adicionarNovoErro("Campo [dtObito] deve ser igual ou posterior à data do acidente");
            }
        } else if (vo.getDtObito() != null) {
            esMensagens.adicionarNovoErro("Campo [dtObito] deve ser preenchida somente quando [indCatObito] for igual a SIM");
        }

        if (!ValidadorUtils.preenchido(vo.getIndComunPolicia())) {
            esMensagens.adicionarNovoErro("Campo [indComunPolicia] não preenchido");
        }

        // Bounds 9 and 9 are checked first, and the Table 15 lookup runs only on a value that
        // passed them, after converting the list with ValidadorUtils.converte.
        if (!ValidadorUtils.preenchido(vo.getCodSitGeradora(), 9, 9)) {
            esMensagens.adicionarNovoErro("Campo [codSitGeradora] inválido ou não preenchido");
        } else if (!ValidadorUtils.possuiValor(vo.getCodSitGeradora(), ValidadorUtils.converte(Tabela15Model.class, tabela15))) {
            esMensagens.adicionarNovoErro("Campo [codSitGeradora] inválido, não pertence à Tabela 15");
        }

        if (!ValidadorUtils.preenchido(vo.getIniciatCAT())) {
            esMensagens.adicionarNovoErro("Campo [iniciatCAT] inválido ou não preenchido");
        }

        // The limit is inclusive: 999 characters pass, 1000 fail.
        if (ValidadorUtils.preenchido(vo.getObsCAT()) && vo.getObsCAT().length() > 999) {
            esMensagens.adicionarNovoErro("Campo [obsCAT] deve ter no máximo 999 caracteres");
        }

        // !before() makes the threshold day mandatory: an accident on 16/01/2023 needs ultDiaTrab
        // and houveAfast, one on 15/01/2023 needs neither.
        if (vo.getDtAcid() == null) {
            if (vo.getUltDiaTrab() != null) {
                esMensagens.adicionarNovoErro("Campo [ultDiaTrab] deve ser preenchido somente quando [dtAcid] for preenchido");
            }
        } else if (!vo.getDtAcid().before(DATA_LIMITE_ULTIMO_DIA_TRABALHADO)) {
            if (vo.getUltDiaTrab() == null) {
                esMensagens.adicionarNovoErro("Campo [ultDiaTrab] deve ser preenchido quando [dtAcid] for igual ou posterior a 16/01/2023");
            }

            if (!ValidadorUtils.preenchido(vo.getHouveAfast())) {
                esMensagens.adicionarNovoErro("Campo [houveAfast] deve ser preenchido quando [dtAcid] for igual ou posterior a 16/01/2023");
            }
        }

        // This admission check applies to any ultDiaTrab, whatever the accident date.
        if (vo.getUltDiaTrab() != null && dtAdmissao != null && vo.getUltDiaTrab().before(dtAdmissao)) {
            esMensagens.adicionarNovoErro("Campo [ultDiaTrab] deve ser posterior à data de admissão");
        }

        // dtAcid is passed on even when null, so each subgroup validator deals with a missing
        // accident date on its own terms.
        esMensagens.adicionar(S2210LocalAcidenteValidador.validar(vo.getLocalAcidente(), tabela06, tabala20, codCateg, vo.getDtAcid()));

        esMensagens.adicionar(S2210ParteAtingidaValidador.validar(vo.getParteAtingida(), tabela13));

        esMensagens.adicionar(S2210AgenteCausadorValidador.validar(
            vo.getAgenteCausador(), vo.getDtAcid(), vo.getTpAcid(), tabela14, tabela15
        ));

        esMensagens.adicionar(S2210AtestadoValidador.validar(vo.getAtestado(), vo.getDtAcid(), vo.getIndCatObito(), tabela17));

        // catOrigem rules depend on tpCat, which may itself be null at this point.
        esMensagens.adicionar(S2210CatOrigemValidador.validar(vo.getCatOrigem(), vo.getTpCat()));

        return esMensagens;
    }

    /**
     * Validates only the shape of an optional HHMM value; an empty value returns no messages
     * because the caller decides whether the field is required.
     */
    private static EsMensagens validarHoraPreenchidaCorretamente(String hora, String nomeCampoExibidoNaMsgErro) {
        EsMensagens esMensagens = new EsMensagens();

        if (!ValidadorUtils.preenchido(hora)) {
            return esMensagens;
        } else if (!ValidadorUtils.preenchido(hora, 4, 4) || !hora.matches("\\d{4}")) {
            esMensagens.adicionarNovoErro("Campo " + nomeCampoExibidoNaMsgErro + " deve ser preenchida no formato HHMM");
            return esMensagens;
        }

        // Permitir a consistência de horas válidas (00:00 até 23:59)
        Integer _hora = Integer.parseInt(hora.substring(0, 2));
        Integer _minuto = Integer.parseInt(hora.substring(2, 4));

        // The range rejects values that pass the format check, e.g. "2400" gives hour 24 and
        // "0760" gives minute 60; "2359" passes.
        if (_hora < 0 || _hora > 23 || _minuto < 0 || _minuto > 59) {
            esMensagens.adicionarNovoErro("Campo " + nomeCampoExibidoNaMsgErro + " preenchida incorretamente, preencher no formato HHMM");
        }

        return esMensagens;
    }

}
